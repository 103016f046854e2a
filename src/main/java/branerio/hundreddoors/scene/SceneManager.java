/*
 * Singleton that maps scene indices to screens and switches between them. showScene records
 * progress, clamps the index to a SceneId, calls transition and counts calls to pace
 * interstitials. transition either fades the previous screen's stage and defers the switch to a
 * SceneTransitionRunnable, or switches at once. Screens are built once per SceneId, reused from
 * sceneCache, and init is rerun on every show. setListener must be called first, because
 * transition does nothing while listener is null.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.IntMap;
import branerio.hundreddoors.core.SceneUtils;
import branerio.hundreddoors.doors.HundredDoorsGame;

public final class SceneManager
{
	/* Internals */
	private static SceneManager instance = null;
	/* Data */
	HundredDoorsGame listener;
	/**
	 * The screen most recently handed to the listener, set by either switch path.
	 */
	GameScreen current;
	/**
	 * Counts showScene calls since the last setListener; it decides when interstitials appear.
	 */
	int sceneCount = 0;
	/**
	 * Cache of screens keyed by SceneId ordinal, filled lazily and never cleared here.
	 */
	IntMap sceneCache = new IntMap();
	/**
	 * Raw requested index from the last showScene, kept unclamped (for example 105 stays 105).
	 */
	public int currentIndex = 0;
	
	/**
	 * Creates the instance lazily on the first call, then always returns the same one.
	 */
	public static SceneManager getInstance()
	{
		if (instance == null)
		{
			instance = new SceneManager();
		}
		return instance;
	}

	/**
	 * Maps -1 to HOME, 0 to the level-select scene and 1..100 to SCENE1..SCENE100.
	 */
	private SceneId sceneForIndex(int index)
	{
		SceneId out;
		switch (index)
		{
			case -1:
				out = SceneId.HOME;
				break;

			case 0:
				out = SceneId.SELEZIONE_LIVELLO;
				break;

			case 1:
				out = SceneId.SCENE1;
				break;

			case 2:
				out = SceneId.SCENE2;
				break;

			case 3:
				out = SceneId.SCENE3;
				break;

			case 4:
				out = SceneId.SCENE4;
				break;

			case 5:
				out = SceneId.SCENE5;
				break;

			case 6:
				out = SceneId.SCENE6;
				break;

			case 7:
				out = SceneId.SCENE7;
				break;

			case 8:
				out = SceneId.SCENE8;
				break;

			case 9:
				out = SceneId.SCENE9;
				break;

			case 10:
				out = SceneId.SCENE10;
				break;

			case 11:
				out = SceneId.SCENE11;
				break;

			case 12:
				out = SceneId.SCENE12;
				break;

			case 13:
				out = SceneId.SCENE13;
				break;

			case 14:
				out = SceneId.SCENE14;
				break;

			case 15:
				out = SceneId.SCENE15;
				break;

			case 16:
				out = SceneId.SCENE16;
				break;

			case 17:
				out = SceneId.SCENE17;
				break;

			case 18:
				out = SceneId.SCENE18;
				break;

			case 19:
				out = SceneId.SCENE19;
				break;

			case 20:
				out = SceneId.SCENE20;
				break;


			case 21:
				out = SceneId.SCENE21;
				break;

			case 22:
				out = SceneId.SCENE22;
				break;

			case 23:
				out = SceneId.SCENE23;
				break;

			case 24:
				out = SceneId.SCENE24;
				break;

			case 25:
				out = SceneId.SCENE25;
				break;

			case 26:
				out = SceneId.SCENE26;
				break;

			case 27:
				out = SceneId.SCENE27;
				break;

			case 28:
				out = SceneId.SCENE28;
				break;

			case 29:
				out = SceneId.SCENE29;
				break;

			case 30:
				out = SceneId.SCENE30;
				break;


			case 31:
				out = SceneId.SCENE31;
				break;

			case 32:
				out = SceneId.SCENE32;
				break;

			case 33:
				out = SceneId.SCENE33;
				break;

			case 34:
				out = SceneId.SCENE34;
				break;

			case 35:
				out = SceneId.SCENE35;
				break;

			case 36:
				out = SceneId.SCENE36;
				break;

			case 37:
				out = SceneId.SCENE37;
				break;

			case 38:
				out = SceneId.SCENE38;
				break;

			case 39:
				out = SceneId.SCENE39;
				break;

			case 40:
				out = SceneId.SCENE40;
				break;

			case 41:
				out = SceneId.SCENE41;
				break;

			case 42:
				out = SceneId.SCENE42;
				break;

			case 43:
				out = SceneId.SCENE43;
				break;

			case 44:
				out = SceneId.SCENE44;
				break;

			case 45:
				out = SceneId.SCENE45;
				break;

			case 46:
				out = SceneId.SCENE46;
				break;

			case 47:
				out = SceneId.SCENE47;
				break;

			case 48:
				out = SceneId.SCENE48;
				break;

			case 49:
				out = SceneId.SCENE49;
				break;

			case 50:
				out = SceneId.SCENE50;
				break;

			case 51:
				out = SceneId.SCENE51;
				break;

			case 52:
				out = SceneId.SCENE52;
				break;

			case 53:
				out = SceneId.SCENE53;
				break;

			case 54:
				out = SceneId.SCENE54;
				break;

			case 55:
				out = SceneId.SCENE55;
				break;

			case 56:
				out = SceneId.SCENE56;
				break;

			case 57:
				out = SceneId.SCENE57;
				break;

			case 58:
				out = SceneId.SCENE58;
				break;

			case 59:
				out = SceneId.SCENE59;
				break;

			case 60:
				out = SceneId.SCENE60;
				break;

			case 61:
				out = SceneId.SCENE61;
				break;

			case 62:
				out = SceneId.SCENE62;
				break;

			case 63:
				out = SceneId.SCENE63;
				break;

			case 64:
				out = SceneId.SCENE64;
				break;

			case 65:
				out = SceneId.SCENE65;
				break;

			case 66:
				out = SceneId.SCENE66;
				break;

			case 67:
				out = SceneId.SCENE67;
				break;

			case 68:
				out = SceneId.SCENE68;
				break;

			case 69:
				out = SceneId.SCENE69;
				break;

			case 70:
				out = SceneId.SCENE70;
				break;

			case 71:
				out = SceneId.SCENE71;
				break;

			case 72:
				out = SceneId.SCENE72;
				break;

			case 73:
				out = SceneId.SCENE73;
				break;

			case 74:
				out = SceneId.SCENE74;
				break;

			case 75:
				out = SceneId.SCENE75;
				break;

			case 76:
				out = SceneId.SCENE76;
				break;

			case 77:
				out = SceneId.SCENE77;
				break;

			case 78:
				out = SceneId.SCENE78;
				break;

			case 79:
				out = SceneId.SCENE79;
				break;

			case 80:
				out = SceneId.SCENE80;
				break;

			case 81:
				out = SceneId.SCENE81;
				break;

			case 82:
				out = SceneId.SCENE82;
				break;

			case 83:
				out = SceneId.SCENE83;
				break;

			case 84:
				out = SceneId.SCENE84;
				break;

			case 85:
				out = SceneId.SCENE85;
				break;

			case 86:
				out = SceneId.SCENE86;
				break;

			case 87:
				out = SceneId.SCENE87;
				break;

			case 88:
				out = SceneId.SCENE88;
				break;

			case 89:
				out = SceneId.SCENE89;
				break;

			case 90:
				out = SceneId.SCENE90;
				break;

			case 91:
				out = SceneId.SCENE91;
				break;

			case 92:
				out = SceneId.SCENE92;
				break;

			case 93:
				out = SceneId.SCENE93;
				break;

			case 94:
				out = SceneId.SCENE94;
				break;

			case 95:
				out = SceneId.SCENE95;
				break;

			case 96:
				out = SceneId.SCENE96;
				break;

			case 97:
				out = SceneId.SCENE97;
				break;

			case 98:
				out = SceneId.SCENE98;
				break;

			case 99:
				out = SceneId.SCENE99;
				break;

			case 100:
				out = SceneId.SCENE100;
				break;


			// Any other index, including negatives below -1, falls back to SCENE1. Values above
			// 100 never get here from showScene because it clamps them.
			default:
				out = SceneId.SCENE1;
		}
		return out;
	}
	
	/**
	 * Private so that getInstance is the only way to obtain the manager.
	 */
	private SceneManager()
	{
		
	}
	
	/**
	 * Saves only when the index beats the stored level, so revisiting earlier scenes never lowers
	 * progress.
	 */
	public void recordProgress(int levelIndex)
	{
		if (levelIndex > SceneUtils.getLevel())
    	{
			SceneUtils.saveLevel(levelIndex);
    	}
	}
	
	/**
	 * Shows a scene with showInterstitial defaulting to true; that flag is not read in the
	 * three-argument form.
	 */
	public void showScene(GameScreen previous , int index)
	{
		showScene(previous, index, true);
	}
	
	
	public void showScene(GameScreen previous , int index, boolean showInterstitial)
	{
		// Logs a "Scene<index>" event before any state changes.
		HundredDoorsGame.logEvent("Scene" + index);
		
		/* Remember index */
		currentIndex = index;
		
		/* Remember user progress wrt game progression */
        this.recordProgress(index);
        
        /* Transition and show scene */
		transition( previous , sceneForIndex( ((index > 100) ? 100 : index	) ) );
		
		// Without callbacks no interstitial is shown, but sceneCount still increments below.
		if (HundredDoorsGame.callbacks != null)
		{
			/* Every third scene: show an interstitial and prepare the next one */
			if (sceneCount % 3 == 0)
			{
				// With sceneCount starting at 0, this fires on the 1st, 4th, 7th… call after
				// setListener.
				HundredDoorsGame.callbacks.showInterstitial();
				// Preloads the next interstitial right after showing the current one.
				HundredDoorsGame.callbacks.loadInterstitial();
			}
		}
		
		/* Increase scene count */
		sceneCount++;
	}
	
	/**
	 * Switches to sceneId. With a previous screen it fades that screen's root from its current
	 * alpha to 0 over one second, then runs the switch; otherwise it switches immediately.
	 */
	public void transition(GameScreen previous , SceneId sceneId)
	{	
		// Before setListener there is nowhere to send the screen, so the call is ignored.
		if (listener != null)
		{
			if (previous != null)
			{
				/* Fade out the previous screen, then switch scenes */
				SequenceAction transition = Actions.sequence(Actions.alpha( 0f , 1f ) , Actions.run(new SceneTransitionRunnable(this , sceneId)));
				// The switch happens only when the stage runs this action, so the previous screen
				// must keep updating its stage until the fade ends.
				previous.stage.getRoot().addAction(transition);
			}
			else //! No previous screen to fade out
			{
				// Builds each scene's screen only once; later visits reuse the same object.
				if (!sceneCache.containsKey(sceneId.ordinal()))
				{
					// Keyed by ordinal, so each SceneId has at most one cached screen.
					sceneCache.put(sceneId.ordinal(), sceneId.create());
				}

				// IntMap is raw here, so get returns Object and needs the cast.
				current = (GameScreen)sceneCache.get(sceneId.ordinal());
				// init runs on every show, giving a reused screen a new tween manager and
				// re-registering the accessors.
				current.init();
				// Hands the screen to the game through setPendingScreen rather than showing it
				// directly.
				listener.setPendingScreen(current);			
			}
		}
	}

	/**
	 * Attaches the game, resets sceneCount so the next showScene shows an interstitial, and
	 * preloads one when callbacks exist.
	 */
	public void setListener(HundredDoorsGame listener)
	{
		this.listener = listener;
		sceneCount = 0;
		
		if( HundredDoorsGame.callbacks != null )
		{
			HundredDoorsGame.callbacks.loadInterstitial();
		}
	}
}
