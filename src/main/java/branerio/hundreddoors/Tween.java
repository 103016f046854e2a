package branerio.hundreddoors;

import java.util.ArrayList;
import java.util.HashMap;

import branerio.hundreddoors.easing.Linear;

/**
 * A single tween (a leaf: one target, one tween type, a duration) or a timeline (a root holding
 * sequence and parallel groups of leaves). Builder calls act on the object they are called on and
 * return it; a timeline's push adds to its innermost open group. Every object is an
 * ActionSequence, so the results fit TweenFactory, Timeline and ActionSequence alike.
 */
public class Tween implements ActionResult {
  private static final int COMPLETE = 8;
  private static final HashMap<Class<?>, TweenAccessor> accessors = new HashMap<Class<?>, TweenAccessor>();
  private static final ArrayList<ActionSequence> pool = new ArrayList<ActionSequence>();
  private static final Recyclable recycler = new RecyclableAdapter();
  private static int poolSize;

  boolean autoStartEnabled = true;
  boolean autoRemoveEnabled = true;

  // Leaf: the start values are read from the accessor when the leaf is first reached.
  private Object object;
  private TweenAccessor accessor;
  private int type, count;
  private float duration, last;
  private Interpolator easing;
  private PathFunction pathFunction;
  private float[] targetValues;
  private final float[] startValues = new float[3], values = new float[3];
  private final ArrayList<float[]> waypoints = new ArrayList<float[]>();
  private boolean relative, initialized;

  // Group: a root or a group opened inside it; current is the root's innermost open group.
  private ArrayList<Tween> children;
  private boolean parallel;
  private Tween current, parent;
  private float offset, span;

  // What start and update use.
  private float startDelay, time;
  private int repeats, iteration;
  private boolean alternate, started, finished, killed;
  private TweenCallback callback;

  Tween() {
    reset();
  }

  // Static factories and settings

  public static void registerAccessor(Class<?> someClass, TweenAccessor defaultAccessor) {
    accessors.put(someClass, defaultAccessor);
  }

  public static void setPoolSize(int size) {
    poolSize = size;
  }

  /** A single tween of the target's values of the given type, over duration seconds. */
  public static ActionSequence to(Object target, int tweenType, float duration) {
    Tween tween = pool.isEmpty() ? new ActionSequence() : pool.remove(pool.size() - 1);
    recycler.reset(tween);
    tween.object = target;
    tween.type = tweenType;
    tween.duration = duration;
    for (Class<?> c = target.getClass(); tween.accessor == null && c != null; c = c.getSuperclass())
      tween.accessor = accessors.get(c);
    return (ActionSequence) tween;
  }

  public static ActionSequence create(Object target, int tweenType, float duration) { return to(target, tweenType, duration); }
  public static ActionSequence tween(Object target, int tweenType, float duration) { return to(target, tweenType, duration); }
  public static ActionSequence createTween(Object target, int tweenType, float duration) { return to(target, tweenType, duration); }
  public static ActionSequence TO(Object target, int tweenType, float duration) { return to(target, tweenType, duration); }

  /** A tween that sets its target values at once. */
  public static ActionSequence set(Object target, int tweenType) {
    return to(target, tweenType, 0);
  }

  public static ActionSequence create(Object target, int tweenType) { return set(target, tweenType); }

  /** A timeline whose children run one after another. */
  public static ActionSequence createSequence() {
    Tween timeline = new ActionSequence();
    timeline.children = new ArrayList<Tween>();
    timeline.current = timeline;
    return (ActionSequence) timeline;
  }

  public static ActionSequence obtain() { return createSequence(); }
  public static ActionSequence begin() { return createSequence(); }
  public static ActionSequence newSequence() { return createSequence(); }
  public static ActionSequence getInstance() { return createSequence(); }

  /** A timeline whose children run together. */
  public static ActionSequence create() {
    Tween timeline = createSequence();
    timeline.parallel = true;
    return (ActionSequence) timeline;
  }

  // Building a timeline

  public ActionSequence beginSequence() { return open(false); }
  public ActionSequence sequence() { return beginSequence(); }
  public ActionSequence serial() { return beginSequence(); }

  public ActionSequence beginParallel() { return open(true); }
  public ActionSequence parallel() { return beginParallel(); }
  public ActionSequence getCurrent() { return beginParallel(); }

  private ActionSequence open(boolean parallel) {
    Tween group = createSequence();
    group.parallel = parallel;
    group.parent = current;
    current.children.add(group);
    current = group;
    return (ActionSequence) this;
  }

  /** Closes the innermost open group; does nothing when none is open. */
  public ActionSequence end() {
    if (current != this)
      current = current.parent;
    return (ActionSequence) this;
  }

  public ActionSequence build() { return end(); }
  public ActionSequence then() { return end(); }
  public ActionSequence finish() { return end(); }
  public ActionSequence close() { return end(); }

  public ActionSequence push(Tween tween) {
    current.children.add(tween);
    return (ActionSequence) this;
  }

  public ActionSequence add(Tween tween) { return push(tween); }

  public ActionSequence pushPause(float duration) {
    Tween pause = new ActionSequence();
    pause.duration = duration;
    return push(pause);
  }

  /** Plays count more times after the first, -1 forever. The delay between plays is always 0. */
  public ActionSequence repeat(int count, float delay) {
    repeats = count;
    return (ActionSequence) this;
  }

  public ActionSequence pause(int count, float delay) { return repeat(count, delay); }
  public ActionSequence setRepeat(int count, float delay) { return repeat(count, delay); }
  public ActionSequence loop(int count, float delay) { return repeat(count, delay); }

  /** Like repeat, with every second play going backwards. */
  public ActionSequence repeatYoyo(int count, float delay) {
    alternate = true;
    return repeat(count, delay);
  }

  public ActionSequence yoyo(int count, float delay) { return repeatYoyo(count, delay); }

  /** Called once, when the last play completes; never for a killed object. */
  public ActionSequence setCallback(TweenCallback callback) {
    this.callback = callback;
    return (ActionSequence) this;
  }

  public ActionSequence onComplete(TweenCallback callback) { return setCallback(callback); }
  public ActionSequence addCallback(TweenCallback callback) { return setCallback(callback); }

  /** On a single tween the value is its target value; on a timeline it delays the start. */
  public ActionSequence delay(float value) {
    if (object != null)
      return target(value);
    startDelay = value;
    return (ActionSequence) this;
  }

  // Building a single tween

  public ActionSequence target(float... targetValues) {
    this.targetValues = targetValues;
    return (ActionSequence) this;
  }

  public ActionSequence scale(float... v) { return target(v); }
  public ActionSequence to(float... v) { return target(v); }
  public ActionSequence setValues(float... v) { return target(v); }
  public ActionSequence targetValues(float... v) { return target(v); }
  public ActionSequence setTarget(float... v) { return target(v); }
  public ActionSequence alpha(float... v) { return target(v); }
  public ActionSequence scaleTo(float... v) { return target(v); }
  public ActionSequence targetValue(float... v) { return target(v); }
  public ActionSequence setTargetValue(float... v) { return target(v); }
  public ActionSequence valueTo(float... v) { return target(v); }
  public ActionSequence targetPair(float... v) { return target(v); }
  public ActionSequence targets(float... v) { return target(v); }
  public ActionSequence targetAlpha(float... v) { return target(v); }
  public ActionSequence setAlpha(float... v) { return target(v); }
  public ActionSequence targetTriple(float... v) { return target(v); }

  /** Target values given as offsets from the start values. */
  public ActionSequence targetRelative(float... offsets) {
    relative = true;
    return target(offsets);
  }

  public ActionSequence ease(Interpolator easing) {
    this.easing = easing;
    return (ActionSequence) this;
  }

  public ActionSequence setEasing(Interpolator easing) { return ease(easing); }
  public ActionSequence setEase(Interpolator easing) { return ease(easing); }

  /** An intermediate point between the start and target values, followed along the path. */
  public ActionSequence waypoint(float... point) {
    waypoints.add(point);
    return (ActionSequence) this;
  }

  public ActionSequence from(float... point) { return waypoint(point); }

  /** The curve through the waypoints; without waypoints the tween goes straight. */
  public ActionSequence path(PathFunction path) {
    pathFunction = path;
    return (ActionSequence) this;
  }


  // Life cycle

  /** Closes the open groups and hands the object to the manager, which starts it. */
  public ActionSequence start(TweenManager manager) {
    current = this;
    manager.add(this);
    return (ActionSequence) this;
  }

  public ActionSequence play(TweenManager manager) { return start(manager); }

  public void start() {
    rewind();
    time = -startDelay;
    iteration = 0;
    started = true;
  }

  /** Stops writing values at once; the callback is not called. */
  public void kill() {
    killed = true;
  }

  public void stop() { kill(); }

  public boolean isFinished() {
    return finished || killed;
  }

  /** Single tweens go back to the pool; a timeline frees its children. */
  public void free() {
    if (children != null) {
      for (Tween child : children)
        child.free();
      children.clear();
    } else if (pool.size() < poolSize) {
      recycler.recycle(this);
      pool.add((ActionSequence) this);
    }
  }

  public void reset() {
    object = null;
    accessor = null;
    easing = Linear.inOut;
    pathFunction = null;
    targetValues = null;
    waypoints.clear();
    relative = initialized = false;
    duration = 0;
    last = Float.NaN;
    children = null;
    parallel = false;
    current = parent = null;
    offset = span = 0;
    startDelay = time = 0;
    repeats = iteration = 0;
    alternate = started = finished = killed = false;
    callback = null;
  }

  public void update(float delta) {
    if (!started || isFinished())
      return;
    time += delta;
    if (time < 0)
      return;
    boolean forward = !alternate || iteration % 2 == 0;
    if (time >= span) {
      // The play ends: everything is set to its end, then the callback or the next play.
      render(forward ? span : 0, forward);
      if (repeats >= 0 && iteration >= repeats) {
        finished = true;
        if (callback != null)
          callback.onEvent(COMPLETE, this);
        return;
      }
      time -= span;
      iteration++;
      forward = !alternate || iteration % 2 == 0;
      rewind();
    }
    render(forward ? time : span - time, forward);
  }

  /** Lays out the children and forgets the values last written, before each play. */
  private float rewind() {
    last = Float.NaN;
    if (children == null)
      return span = duration;
    span = 0;
    for (Tween child : children) {
      child.offset = parallel ? 0 : span;
      float length = child.rewind();
      span = parallel ? Math.max(span, length) : span + length;
    }
    return span;
  }

  /**
   * Writes the values at elapsed seconds from this object's own start. A single tween writes once
   * it is reached in the direction of play, and again only when its position changes; backwards,
   * children are visited last to first.
   */
  private void render(float elapsed, boolean forward) {
    if (children != null) {
      for (int i = 0, n = children.size(); i < n; i++) {
        Tween child = children.get(forward ? i : n - 1 - i);
        child.render(elapsed - child.offset, forward);
      }
      return;
    }
    if (object == null || (forward ? elapsed < 0 : elapsed > duration))
      return;
    if (!initialized) {
      count = accessor.getValues(object, type, startValues);
      for (int i = 0; relative && i < count; i++)
        targetValues[i] += startValues[i];
      initialized = true;
    }
    float position = duration == 0 ? (elapsed < 0 ? 0 : 1) : Math.max(0, Math.min(1, elapsed / duration));
    if (position == last)
      return;
    last = position;
    float t = easing.apply(position);
    for (int i = 0; i < count; i++) {
      if (waypoints.isEmpty() || pathFunction == null) {
        values[i] = startValues[i] + (targetValues[i] - startValues[i]) * t;
        continue;
      }
      float[] points = new float[waypoints.size() + 2];
      points[0] = startValues[i];
      for (int j = 0; j < waypoints.size(); j++)
        points[j + 1] = waypoints.get(j)[i];
      points[points.length - 1] = targetValues[i];
      values[i] = pathFunction.compute(t, points, points.length);
    }
    accessor.setValues(object, type, values);
  }
}
