/*
 * Advances one digit of DoorCodeScreen's code on each tap, updates that digit's label and asks the
 * screen to test the whole code.
 */
package branerio.hundreddoors.scene;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.hundreddoors.core.SoundManager;

class DigitClickListener4
  extends ClickListener
{
  final DoorCodeScreen screen;
  private final int digitIndex;
  
  DigitClickListener4(DoorCodeScreen screen, int digitIndex)
  {
    this.screen = screen;
    this.digitIndex = digitIndex;
  }
  
  @Override
  public void clicked(InputEvent event, float x, float y)
  {
    SoundManager.getInstance().playClick2();
    
    // Wraps modulo 10, so a digit at 9 goes back to 0; from 0, nine taps reach 9.
    this.screen.digits[this.digitIndex] = ((this.screen.digits[this.digitIndex] + 1) % 10);
    this.screen.digitLabels[this.digitIndex].setText(this.screen.digits[this.digitIndex] + "");
    
    this.screen.checkSolution();
  }
}
