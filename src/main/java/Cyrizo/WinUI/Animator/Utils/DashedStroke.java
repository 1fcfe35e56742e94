package Cyrizo.WinUI.Animator.Utils;

import java.awt.BasicStroke;

/**
 * One pixel wide line drawn as 3 px dashes with 3 px gaps, used for projection lines and
 * measurers.
 */
public class DashedStroke extends BasicStroke {

	public DashedStroke() {
		// A miter limit of 10 is the BasicStroke default; phase 0 starts the pattern with a dash.
		super(1f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f, new float[] { 3f, 3f }, 0f);
	}
}
