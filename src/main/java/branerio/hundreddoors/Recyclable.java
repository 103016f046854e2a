package branerio.hundreddoors;

/**
 * Pool callbacks: recycle runs when an object goes back into the pool, reset when it is taken out.
 */
public interface Recyclable {
  public void recycle(Object object);

  public void reset(Object object);
}
