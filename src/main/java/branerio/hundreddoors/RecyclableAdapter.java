package branerio.hundreddoors;

/**
 * A default implementation of the Recyclable interface, to ease pooling.
 */
class RecyclableAdapter implements Recyclable {
	/**
	 * Recycling and resetting both just reset the TweenFactory; any other object type throws
	 * ClassCastException.
	 */
	@Override
	public void recycle(Object object) {
		recycle((TweenFactory) object);
	}

	public void recycle(TweenFactory vo) {
		vo.reset();
	}

	@Override
	public void reset(Object object) {
		reset((TweenFactory) object);
	}

	public void reset(TweenFactory tween) {
		tween.reset();
	}
}
