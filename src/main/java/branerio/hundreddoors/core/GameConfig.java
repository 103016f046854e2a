package branerio.hundreddoors.core;

/**
 * Aggregate all static game properties in one place.      
 *
 */
public class GameConfig {



	public static boolean debugMode = false;

	/**
	 * Mutable static settings shared by every class; selectedDoor starts at -1.
	 */
	public static int selectedDoor = -1;

	public static int frameRate = 60;

	public static String gamePackage = "branerio.hundreddoors.doors";
	
	

}
