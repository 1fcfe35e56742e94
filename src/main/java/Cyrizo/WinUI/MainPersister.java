/*
 * Saves and restores the main panel's model and controller settings under a header node tagged
 * with a type string. Save writes the independent variable's range, step and name, auto-play,
 * decimal places, degree mode, case display, the protection flag and a scrambled password. Load
 * sets the same values back on the model's controller and model, and re-protects the model only
 * when the protection flag is set.
 */
package Cyrizo.WinUI;

import Cyrizo.Core.Controller.IController;
import Cyrizo.Core.IPersister;
import Cyrizo.Core.Model.IModel;
import Cyrizo.Core.PersistableHelper;

import org.w3c.dom.Node;

public class MainPersister implements IPersister {
	PersistableHelper _persistableHelper = new PersistableHelper();
	private String _type;
	private ICyrizoMainPanel _cyrizoMainPanel;

	public MainPersister(ICyrizoMainPanel cyrizoMainPanel, String type) {
		_cyrizoMainPanel = cyrizoMainPanel;
		_type = type;
	}

	public void save(Node parentNode) {
		Node headerNode = _persistableHelper.saveHeader(parentNode, _type);
		IModel model = _cyrizoMainPanel.getModel();
		IController controller = model.getController();
		_persistableHelper.saveDouble(headerNode, "Min", controller.getMinIndependentValue());
		_persistableHelper.saveDouble(headerNode, "Max", controller.getMaxIndependentValue());
		_persistableHelper.saveDouble(headerNode, "Step", controller.getStep());
		_persistableHelper.saveString(headerNode, "Independent", controller.getIndependentName());
		_persistableHelper.saveBoolean(headerNode, "AutoPlay", controller.getAutoPlay());
		_persistableHelper.saveInteger(headerNode, "DecimalPlaces", model.getDecimalPlaces());
		_persistableHelper.saveBoolean(headerNode, "Degrees", model.getUseDegrees());
		_persistableHelper.saveBoolean(headerNode, "ShowCases", model.getAreCasesEnabled());
		_persistableHelper.saveBoolean(headerNode, "Protected", model.getIsProtected());
		_persistableHelper.saveString(headerNode, "Password", getScrambledPassword(model.getPassword()));
	}

	public void load(Node parentNode) {
		Node headerNode = _persistableHelper.loadHeader(parentNode, _type);
		if (headerNode == null) {
			return;
		}
		IModel model = _cyrizoMainPanel.getModel();
		IController controller = model.getController();
		// Values go straight to the controller in this order, so any check one setter makes
		// against another (such as min against max) sees the values already loaded.
		controller.setMinIndependentValue(_persistableHelper.loadDouble(headerNode, "Min"));
		controller.setMaxIndependentValue(_persistableHelper.loadDouble(headerNode, "Max"));
		controller.setStep(_persistableHelper.loadDouble(headerNode, "Step"));
		controller.setIndependentName(_persistableHelper.loadString(headerNode, "Independent"));
		controller.setAutoPlay(_persistableHelper.loadBoolean(headerNode, "AutoPlay"));
		// Decimal places default to 2 when the entry is missing.
		model.setDecimalPlaces(_persistableHelper.loadInteger(headerNode, "DecimalPlaces", 2));
		model.setUseDegrees(_persistableHelper.loadBoolean(headerNode, "Degrees"));
		model.setAreCasesEnabled(_persistableHelper.loadBoolean(headerNode, "ShowCases"));
		String scrambledPassword = _persistableHelper.loadString(headerNode, "Password");
		// The password is read in every case, but it is unscrambled and applied only when the
		// model was saved as protected.
		if (_persistableHelper.loadBoolean(headerNode, "Protected"))
			model.protect(getUnscrambledPassword(scrambledPassword));
	}

	/**
	 * Reads one character, then skips over the hash digits that follow it. The length of that hash
	 * string is worked out from the prefix rebuilt so far, sign included. For "a97b3105", 'a' is
	 * taken and the hash of "a" (97) is two digits, so index moves to 3. 'b' is taken and the hash
	 * of "ab" (3105) is four digits, so index moves to 8 and the loop ends. An empty input gives
	 * an empty password.
	 */
	private String getUnscrambledPassword(String scrambledPassword) {
		String password = "";
		for (int index = 0; index < scrambledPassword.length(); index = index + Integer.toString(password.substring(0,
						password.length()).hashCode()).length() + 1) {
			password += scrambledPassword.substring(index, index + 1);
		}
		return password;
	}

	// Each character is followed by the hash code of the prefix ending with it
	private String getScrambledPassword(String password) {
		String scrambledPassword = "";
		for (int index = 0; index < password.length(); index++) {
			// For "ab" this gives "a" + "97" + "b" + "3105", since the hash of "a" is 97 and the
			// hash of "ab" is 97 * 31 + 98 = 3105.
			scrambledPassword += password.substring(index, index + 1)
					+ Integer.toString(password.substring(0, index + 1).hashCode());
		}
		return scrambledPassword;
	}
}
