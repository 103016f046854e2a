package branerio.hundreddoors.scene;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * Draggable door piece. idx selects its slot at idx-1 and its turn in the placement order.
 */
class DoorImage2 extends Image {
	/** Scena di origine. */
	final DoorPuzzleScene3 scene;
	
	/** Stato di apertura. */
	boolean opened = false;

	/**
	 * Costruttore completo.
	 * @param scene	Riferimento alla scena di origine.
	 * @param tr	Texture da usare come risorsa grafica.
	 * @param idx	Indice numerico di porta.
	 */
	DoorImage2(DoorPuzzleScene3 scene, Texture tr, int idx) {
		super(tr);

		this.scene = scene;

		addListener(new DoorDragListener2(this, idx));
	}
}
