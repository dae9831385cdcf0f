// Stand-in of the fr.ac6.platform core plug-in: a property page of a package, whose element is the
// package.
package fr.ac6.platform.ui.dialogs.packageproperty;

import fr.ac6.platform.definitions.IPlatformPackage;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.PropertyPage;

public abstract class PackagePropertyPage extends PropertyPage {

	public IPlatformPackage getPackage() {
		return (IPlatformPackage) getElement();
	}

	public abstract void initializeContents();

	@Override
	public void createControl(Composite parent) {
		super.createControl(parent);
		initializeContents();
	}

	protected Text createText(Composite parent, int style, String text, String toolTip, Object layoutData) {
		Text field = new Text(parent, style);
		if (text != null) {
			field.setText(text);
		}
		field.setToolTipText(toolTip);
		field.setLayoutData(layoutData);
		return field;
	}

	protected String convertFlagsToClearDisplay(String flags) {
		return String.join(Text.DELIMITER, flags.trim().split("\\s+"));
	}

	protected void updatePreview(Text field, Text preview) {
		preview.setText(String.join(" ", field.getText().trim().split("\\s+")));
	}
}
