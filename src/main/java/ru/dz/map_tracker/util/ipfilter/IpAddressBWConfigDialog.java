/*
 * Swing dialog for editing one IP access rule. The constructor stores the rule, then calls fill
 * and reload and makes itself visible. Each control pairs a setter lambda that writes into the
 * rule with a getter lambda that reads the value back.
 */
package ru.dz.map_tracker.util.ipfilter;

import java.awt.Frame;

import javax.swing.JPanel;

import ru.dz.map_tracker.ui.AbstractConfigDialog;
import ru.dz.map_tracker.ui.widgets.config.SimpleCheckboxConfig;
import ru.dz.map_tracker.ui.widgets.config.SimpleVerticalStringConfig;

public class IpAddressBWConfigDialog extends AbstractConfigDialog {

	private final IpAddressBlackWhiteListCrudItem r;

	public IpAddressBWConfigDialog( Frame mf, IpAddressBlackWhiteListCrudItem r, Runnable onUpdate ) {
		this(mf, r, true,onUpdate);
	}

	public IpAddressBWConfigDialog(Frame mf, IpAddressBlackWhiteListCrudItem r, boolean editable, Runnable onUpdate) {
		super(mf, IpAddressBlackWhiteListCrudItem.getInstanceTypeName(), editable, onUpdate);
		// Set before fill so that the control lambdas created there find the rule.
		this.r = r;
		fill();
		reload();
		setVisible(true);
	}

	@Override
	public String getHelpFileName() {
		return "IpAddressBWConfigDialog.html";
	}

	@Override
	protected void fillControls(final JPanel cp) {

		addVerticalSpacer( cp );

		new SimpleCheckboxConfig(this, cp,
				"Правило активно",
				a -> r.setActive(a),
				() -> r.isActive()
		);

	

		new SimpleVerticalStringConfig(this, cp, "Маска адреса",
				p -> r.setPattern(p), 
				() -> r.getPattern(), 
				"Маска IP адреса, * - любое число" );

		new SimpleCheckboxConfig(this, cp,
				"Разрешить доступ",
				a -> r.setType( a ? BlackWhite.White : BlackWhite.Black),
				() -> r.getType() == BlackWhite.White
		);

		addVerticalSpacer( cp );


	}

	
	
}
