/*
 * Dialog shown in AssetLoader's mode 2. Its message is lines entry 3 of the loader's file, with
 * each # turned into a line break. Its two buttons return "no" and "ok", and result dispatches on
 * them. "no" opens the game through the loader's callback. "ok" opens it and logs the event at
 * lines entry 4, but only when platform callbacks are set.
 */
package branerio.hundreddoors.core;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;

import branerio.hundreddoors.doors.HundredDoorsGame;

class RateDialog extends  Dialog {    
  final AssetLoader loader;
  RateDialog(AssetLoader loader, String title, Skin skin, Skin buttonSkin) {
    super(title, skin);        
    this.loader = loader;
    String message = ((String) loader.lines.get(3)).replace('#', '\n');    
    BitmapFont f = FontManager.getInstance().getDefaultFont();;
    // setScale changes the shared default font for all of its users, not just this dialog.
    f.getData().setScale(2);
    text(message, new LabelStyle(f, Color.RED));
    button("no Thanks", "no",new TextButtonStyle(buttonSkin.getDrawable("default-round-down"),
        buttonSkin.getDrawable("default-round"),
        null,
        f));
    button("OK Great", "ok",new TextButtonStyle(buttonSkin.getDrawable("default-round-down"),
        buttonSkin.getDrawable("default-round"),
        null,
        f));
  }
  @Override
  protected void result(Object object) {  
    if (object.toString().equals("ok")) {
      if (HundredDoorsGame.callbacks != null) {
        loader.callback.onOpen();
        HundredDoorsGame.callbacks.logEvent((String) loader.lines.get(4));
      }


    }  else if (object.toString().equals("no")) {
      loader.callback.onOpen();
    }      
  }
}
