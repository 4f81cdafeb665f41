package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A slider sends change events during the whole drag, so this runs for every intermediate value.
 */
final class ImageFormAngleSliderListener implements ChangeListener {

	private ImageFormatDialog form;

	/**
	 * Ctor
	 *
	 * @param form
	 */
	ImageFormAngleSliderListener (ImageFormatDialog form) {
		this.form = form;
	}

	/**
	 * State change handler.
	 */
	@Override
	public final void stateChanged(ChangeEvent evt) {
		// Every change event is forwarded to the dialog's angle slider handler.
		form.angleSliderStateChanged();
	}

}
