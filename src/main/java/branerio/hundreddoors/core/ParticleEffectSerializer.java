/*
 * Tween accessor for a ParticleEffect with one type, 1 for position. Reading takes the position of
 * the first emitter only, while writing moves the whole effect through setPosition, so the effect
 * needs at least one emitter. For any other type, getValues returns -1 and setValues does nothing,
 * apart from an assert that fires only when assertions are enabled. The Object overloads cast to
 * ParticleEffect and delegate to the typed methods.
 */
package branerio.hundreddoors.core;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import branerio.hundreddoors.TweenAccessor;

public class ParticleEffectSerializer implements TweenAccessor {

	public int getValues(ParticleEffect target, int tweenType, float[] returnValues) {
		int returnValuesSize;

        switch (tweenType) {
            case 1: // position
                returnValues[0] = ((ParticleEmitter)target.getEmitters().get(0)).getX();
                returnValues[1] = ((ParticleEmitter)target.getEmitters().get(0)).getY(); 
                returnValuesSize = 2;
                break;
                
            default:
                returnValuesSize = -1;
                assert false;
        }

        return returnValuesSize;
    }

	public void setValues(ParticleEffect target, int tweenType, float[] newValues) {
     
        switch (tweenType) {

            case 1: // position
                target.setPosition(newValues[0], newValues[1]);
                break;
                
            default:
                assert false;
                break;
        }
    }
    @Override
	public  int getValues(Object target, int tweenType, float[] returnValues) {
		return getValues((ParticleEffect) target, tweenType, returnValues);
	}
    
    @Override
	public  void setValues(Object target, int tweenType, float[] newValues) {
		setValues((ParticleEffect) target, tweenType, newValues);
	}
}
