/*
 * Property page that edits four make settings of a package: extra make flags, extra install flags,
 * the default make target and the install directory variable. createContents builds the widgets,
 * and must run before initializeContents and performDefaults, which write into them.
 * initializeContents loads values from the package's setting store and keeps the fetched setting
 * objects in fields. performOk writes them back. Each flags field has a read-only preview kept in
 * step by updatePreview, and it is the preview text, not the typed text, that gets saved.
 */
package fr.ac6.platform.makefile.ui.propertyPage;

import fr.ac6.platform.core.settings.ISetting;
import fr.ac6.platform.core.settings.Setting;
import fr.ac6.platform.ui.dialogs.packageproperty.PackagePropertyPage;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class MakefilePage extends PackagePropertyPage {

	public static final String PAGE_ID = "fr.ac6.platform.makefile.ui.propertyPage.makefilePage";
	public static final String PAGE_TITLE = "Makefile Settings";
	public static final String PAGE_DESCRIPTION = "Makefile flags settings";
	
	/**
	 * Values restored by performDefaults; the DESTDIR default also matches the placeholder shown
	 * in the empty install directory field.
	 */
	public static final String DEFAULT_OTHER_FLAGS = "";
	public static final String DEFAULT_INSTALL_DESTDIR_FLAG = "DESTDIR";
	public static final String DEFAULT_INSTALL_OTHER_FLAGS = "";
	
	private Text otherFlagsText;
	private Text previewOtherFlagsText;
	private Text defMakeTargetText;
	private Text otherInstallFlagsText;
	private Text previewOtherInstallFlagsText;
	private Text destDirText;
	
	/**
	 * Null until initializeContents finds a stored value; performOk then reuses the same object,
	 * so the stored instance is updated rather than replaced.
	 */
	private ISetting otherFlagsSetting;
	private ISetting defMakeTargetSetting;
	private ISetting otherInstallFlagsSetting;
	private ISetting destDirSetting;
	
	@Override
	public Control createContents(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setFont(parent.getFont());
		GridLayout compositeLayout = new GridLayout();
		// Labels span both columns, so each flags field sits beside its preview and single-line
		// fields span the full row.
		compositeLayout.numColumns = 2;
		compositeLayout.marginHeight = 0;
		compositeLayout.marginWidth = 0;
		composite.setLayout(compositeLayout);
		composite.layout(true, true);

		Label label;
		
		// other_flags
		label = new Label(composite, SWT.LEFT);
		label.setLayoutData(new GridData(SWT.LEFT, SWT.TOP, false, false, 2, 1));
		label.setFont(composite.getFont());
		label.setText("Make flags option ($make_other_flags):");

		otherFlagsText =
				createText(composite, SWT.MULTI | SWT.WRAP | SWT.V_SCROLL | SWT.BORDER | SWT.RESIZE, null, "Compilation flags", new GridData(SWT.FILL, SWT.TOP, true, false));
		// Replaces the layout data given to createText with one that grows in both directions,
		// starting at 300 by 50 pixels.
		GridData gridData = new GridData(SWT.FILL, SWT.FILL, true, true);
		gridData.heightHint = 50;
		gridData.widthHint = 300;
		otherFlagsText.setLayoutData(gridData);
		// Each edit refreshes the preview, so the preview already holds the final text when
		// performOk reads it.
		otherFlagsText.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				updatePreview(otherFlagsText, previewOtherFlagsText);
			}
		});
		
		// The narrow width hint leaves most of the row to the editable field, while both fields
		// can still grow.
		GridData gdPreview = new GridData(SWT.FILL, SWT.FILL, true, true);
		gdPreview.heightHint = 50;
		gdPreview.widthHint = 50;

		previewOtherFlagsText =
				createText(composite, SWT.MULTI | SWT.WRAP | SWT.V_SCROLL | SWT.BORDER | SWT.RESIZE | SWT.READ_ONLY, null, "Preview", gdPreview);
		previewOtherFlagsText.setBackground(getShell().getDisplay().getSystemColor(SWT.COLOR_WIDGET_LIGHT_SHADOW));
		
		// default_make_target
		label = new Label(composite, SWT.LEFT);
		label.setLayoutData(new GridData(SWT.LEFT, SWT.TOP, false, false, 2, 1));
		label.setFont(composite.getFont());
		label.setText("Default make target to build the package ($default_make_target):");
		
		defMakeTargetText =
				createText(composite, SWT.BORDER, null, "Default make target", new GridData(SWT.FILL, SWT.TOP, true, false));
		// Spans both columns, replacing the single-column layout data passed to createText.
		defMakeTargetText.setLayoutData(new GridData(SWT.FILL, SWT.TOP, false, false, 2, 1));
		// Shown only while the field is empty, because an empty target and "all" are saved the
		// same way.
		defMakeTargetText.setMessage("all");

		// make_install_other_flags
		label = new Label(composite, SWT.LEFT);
		label.setLayoutData(new GridData(SWT.LEFT, SWT.TOP, false, false, 2, 1));
		label.setFont(composite.getFont());
		label.setText("Make install flags option ($make_install_other_flags):");

		otherInstallFlagsText =
				createText(composite, SWT.MULTI | SWT.WRAP | SWT.V_SCROLL | SWT.BORDER | SWT.RESIZE, null, "Installation flags", new GridData(SWT.FILL, SWT.TOP, true, false));
		gridData = new GridData(SWT.FILL, SWT.FILL, true, true);
		gridData.heightHint = 50;
		gridData.widthHint = 300;
		otherInstallFlagsText.setLayoutData(gridData);
		otherInstallFlagsText.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				updatePreview(otherInstallFlagsText, previewOtherInstallFlagsText);
			}
		});

		gdPreview = new GridData(SWT.FILL, SWT.FILL, true, true);
		gdPreview.heightHint = 50;
		gdPreview.widthHint = 50;

		previewOtherInstallFlagsText =
				createText(composite, SWT.MULTI | SWT.WRAP | SWT.V_SCROLL | SWT.BORDER | SWT.RESIZE | SWT.READ_ONLY, null, "Preview", gdPreview);
		previewOtherInstallFlagsText.setBackground(getShell().getDisplay().getSystemColor(SWT.COLOR_WIDGET_LIGHT_SHADOW));

		// dest_dir
		label = new Label(composite, SWT.LEFT);
		label.setLayoutData(new GridData(SWT.LEFT, SWT.TOP, false, false, 2, 1));
		label.setFont(composite.getFont());
		label.setText("Installation directory flag ($dest_dir):");
		
		destDirText =
				createText(composite, SWT.BORDER, null, "Installation directory flag", new GridData(SWT.FILL, SWT.TOP, true, false));
		destDirText.setLayoutData(new GridData(SWT.FILL, SWT.TOP, false, false, 2, 1));
		destDirText.setMessage("DESTDIR");

		return composite;
	}

	@Override
	public String getTitle() {
		return PAGE_TITLE;
	}

	@Override
	public String getDescription() {
		return PAGE_DESCRIPTION;
	}
	
	/**
	 * Writes back the setting objects fetched in initializeContents, or new ones where none was
	 * stored. Each one is put into the internal settings map under its key.
	 */
	@Override
	public boolean performOk() {
		
		// The null checks skip any field whose widgets were never created.
		if (previewOtherFlagsText != null) {
			// Trimming drops surrounding blanks, so a preview of " -j4\n" is stored as "-j4".
			String otherFlags = previewOtherFlagsText.getText().trim();
			if (otherFlagsSetting == null) {
				otherFlagsSetting = new Setting(otherFlags);
			}
			otherFlagsSetting.setValue(otherFlags);
			// Writes straight into the internal map, replacing any earlier entry under the same
			// key.
			getPackage().getSettingStore().getMapInternalSettings().put("make_other_flags", otherFlagsSetting);
		}
		
		if (previewOtherInstallFlagsText != null) {
			String otherInstallFlags = previewOtherInstallFlagsText.getText().trim();
			if (otherInstallFlagsSetting == null) {
				otherInstallFlagsSetting = new Setting(otherInstallFlags);
			}
			otherInstallFlagsSetting.setValue(otherInstallFlags);
			getPackage().getSettingStore().getMapInternalSettings().put("make_install_other_flags", otherInstallFlagsSetting);
		}
		
		if (defMakeTargetText != null) {
			String defTarget = defMakeTargetText.getText();
			// The text is not trimmed: "" or "all" removes the key, "install" is stored, and "
			// all" is stored as typed.
			if (defTarget.isEmpty() || defTarget.equals("all")) {
				getPackage().getSettingStore().removeSetting("default_make_target"); //$NON-NLS-1$
			} else {			
				if (defMakeTargetSetting == null) {
					defMakeTargetSetting = new Setting(defTarget);
				}
				defMakeTargetSetting.setValue(defTarget);
				getPackage().getSettingStore().getMapInternalSettings().put("default_make_target", defMakeTargetSetting);
			}
		}
		
		// The install directory is saved untrimmed and even when empty, with no preview step.
		if (destDirText != null) {
			if (destDirSetting == null) {
				destDirSetting = new Setting(destDirText.getText());
			}
			destDirSetting.setValue(destDirText.getText());
			getPackage().getSettingStore().getMapInternalSettings().put("dest_dir", destDirSetting);
		}
		
		return true;
	}

	@Override
	protected void performDefaults() {
		// Setting the text fires the modify listeners, so both previews follow; the default make
		// target field is left as it is.
		otherFlagsText.setText(MakefilePage.DEFAULT_OTHER_FLAGS);
		destDirText.setText(MakefilePage.DEFAULT_INSTALL_DESTDIR_FLAG);
		otherInstallFlagsText.setText(MakefilePage.DEFAULT_INSTALL_OTHER_FLAGS);
	}
	
	@Override
	public void initializeContents() {

		// When a key is absent the field stays empty and the setting field stays null, so
		// performOk will create a new setting.
		otherFlagsSetting = getPackage().getSettingStore().getSetting("make_other_flags");
		if (otherFlagsSetting != null) {
			// Stored flags are converted for display before editing; updatePreview then rebuilds
			// the preview from that text.
			otherFlagsText.setText(convertFlagsToClearDisplay(otherFlagsSetting.getValue()));
			updatePreview(otherFlagsText, previewOtherFlagsText);
		}
		
		otherInstallFlagsSetting = getPackage().getSettingStore().getSetting("make_install_other_flags");
		if (otherInstallFlagsSetting != null) {
			otherInstallFlagsText.setText(convertFlagsToClearDisplay(otherInstallFlagsSetting.getValue()));
			updatePreview(otherInstallFlagsText, previewOtherInstallFlagsText);
		}
		
		defMakeTargetSetting = getPackage().getSettingStore().getSetting("default_make_target");
		if (defMakeTargetSetting != null) {
			// The target and the install directory are shown exactly as stored, with no
			// conversion.
			defMakeTargetText.setText(defMakeTargetSetting.getValue());
		}
		
		destDirSetting = getPackage().getSettingStore().getSetting("dest_dir");
		if (destDirSetting != null) {
			destDirText.setText(destDirSetting.getValue());
		}
		
	}
}
