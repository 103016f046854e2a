/*
 * Two callbacks an implementer supplies, one for opening and one for closing.
 */
package branerio.hundreddoors.core;

public interface DoorCallback {
    void onOpen();
    void onClose();
}
