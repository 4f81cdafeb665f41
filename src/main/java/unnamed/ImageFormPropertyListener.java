/*
 * Keeps the image format dialog's controls in step with its values by mapping each named property
 * change to one control update. Casts expect Float, Boolean, Integer or Double new values, and
 * unlisted names are ignored.
 */
package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * PropertyListener
 * Updates the dialog controls when its properties change.
 *
 */
final class ImageFormPropertyListener implements PropertyChangeListener {

	private ImageFormatDialog form;

	/**
	 * Ctor
	 *
	 * @param form
	 */
	ImageFormPropertyListener(ImageFormatDialog form) {
		this.form = form;
	}

	/**
	 *
	 * Property change handler.
	 */
	@Override
	public final void propertyChange(PropertyChangeEvent evt) {
		// Matching is exact and case-sensitive; a null name simply matches nothing.
		String name = evt.getPropertyName();
		if ("image_path_changed".equals(name)) {
			form.pathText.setText(form.imagePath);
		} else if ("image_original_width_changed".equals(name)) {
			// Width and height changes both rebuild the label from the dialog's two stored sizes,
			// for example 640 and 480 give (640x480pixels).
			form.sizeLabel.setText("(" + form.originalImageWidth + "x" + form.originalImageHeight + "pixels)");
		} else if ("image_original_height_changed".equals(name)) {
			form.sizeLabel.setText("(" + form.originalImageWidth + "x" + form.originalImageHeight + "pixels)");
		} else if ("original_width_changed".equals(name)) {
			// The new value is shown through toString with a px suffix, so 300 shows as 300 px.
			form.rescaledWidthText.setText(evt.getNewValue().toString() + " px");
		} else if ("original_height_changed".equals(name)) {
			form.rescaledHeightText.setText(evt.getNewValue().toString() + " px");
		} else if ("image_x_changed".equals(name)) {
			form.xSpinner.setValue(evt.getNewValue());
		} else if ("image_y_changed".equals(name)) {
			form.ySpinner.setValue(evt.getNewValue());
		} else if ("scaled_width_changed".equals(name)) {
			form.widthSpinner.setValue(evt.getNewValue());
		} else if ("scaled_height_changed".equals(name)) {
			form.heightSpinner.setValue(evt.getNewValue());
		} else if ("scale_x_changed".equals(name)) {
			// Scale arrives as a Float fraction and the spinner holds a whole percent, truncated
			// toward zero: 1.5f gives 150, and 0.333f gives 33.
			form.sWidthSpinner.setValue((int) (100 * (Float) evt.getNewValue()));
		} else if ("scale_y_changed".equals(name)) {
			form.sHeightSpinner.setValue((int) (100 * (Float) evt.getNewValue()));
		} else if ("keep_ratio_changed".equals(name)) {
			form.keepRatioCheck.setSelected((Boolean) evt.getNewValue());
		} else if ("fit_screen_changed".equals(name)) {
			form.fitCheck.setSelected((Boolean) evt.getNewValue());
		} else if ("horiz_align_changed".equals(name)) {
			form.horizontalCombo.setSelectedIndex((Integer) evt.getNewValue());
		} else if ("vert_align_changed".equals(name)) {
			// Values 3 and 4 fold onto combo indexes 0 and 2; any other value is used as the index
			// unchanged, so 4 selects 2 and 1 selects 1.
			int i = (Integer) evt.getNewValue();
			if (i == 3)
				i = 0;
			else if (i == 4)
				i = 2;
			form.verticalCombo.setSelectedIndex(i);
		} else if ("rotation_changed".equals(name)) {
			// Unlike the alignment combos, the angle combo is set by item value rather than by
			// index.
			form.angleCombo.setSelectedItem((Double) evt.getNewValue());
		} else if ("border_width_changed".equals(name)) {
			form.borderWidthSpinner.setValue(evt.getNewValue());
		} else if ("horiz_flip_changed".equals(name)) {
			form.horizontalFlipCheck.setSelected((Boolean) evt.getNewValue());
		} else if ("vert_flip_changed".equals(name)) {
			form.verticalFlipCheck.setSelected((Boolean) evt.getNewValue());
		} else if ("transparency_changed".equals(name)) {
			form.transparencySlider.setValue((Integer) evt.getNewValue());
		} else if ("90_clockwise_changed".equals(name)) {
			form.clockwiseCheck.setSelected((Boolean) evt.getNewValue());
		} else if ("90_counter_clockwise_changed".equals(name)) {
			form.counterClockwiseCheck.setSelected((Boolean) evt.getNewValue());
		}
	}
}
