/*
 * A combo box that lists a fixed set of Substance skins by display name and switches the
 * application's skin when the user picks one. The constructor fills a set of skin instances, maps
 * each display name to its skin while adding the name as an item, then selects the current skin's
 * name. Each later action event looks up the selected name and passes that skin to
 * SubstanceLookAndFeel.setSkin.
 */
package Cyrizo.WinUI.Utils;

import Cyrizo.WinUI.CyrizoSkin;
import Cyrizo.WinUI.Utils.UI.JCyrizoComboBox;

import java.util.HashMap;
import java.util.HashSet;

import org.jvnet.substance.SubstanceLookAndFeel;
import org.jvnet.substance.api.SubstanceSkin;
import org.jvnet.substance.skin.BusinessBlueSteelSkin;
import org.jvnet.substance.skin.BusinessSkin;
import org.jvnet.substance.skin.CremeCoffeeSkin;
import org.jvnet.substance.skin.CremeSkin;
import org.jvnet.substance.skin.MistAquaSkin;
import org.jvnet.substance.skin.MistSilverSkin;
import org.jvnet.substance.skin.ModerateSkin;
import org.jvnet.substance.skin.NebulaBrickWallSkin;
import org.jvnet.substance.skin.NebulaSkin;
import org.jvnet.substance.skin.OfficeSilver2007Skin;
import org.jvnet.substance.skin.SaharaSkin;

public class SkinChooserComboBox extends JCyrizoComboBox
{
    /**
     * HashSet iteration sets the order of the list items, not the order in which the skins are
     * added.
     */
    private HashSet<SubstanceSkin> _skins ;
    /**
     * The display name is both the combo item and the lookup key, so two skins with the same name
     * would leave only the one put later.
     */
    private HashMap<String, SubstanceSkin> _nameToSubstanceSkin;
    
    /**
     * Blocks skin changes while the constructor adds items and sets the first selection, because
     * both of these can fire action events.
     */
    boolean _isInitializing = true;

    public SkinChooserComboBox()
    {
        _skins = new HashSet<SubstanceSkin>() ;
        _nameToSubstanceSkin = new HashMap<String, SubstanceSkin>();

        addSupportedSkins();
        populateSkinMap();

        setSelectedItem(SubstanceLookAndFeel.getCurrentSkin().getDisplayName());
        _isInitializing = false;
    }

    private void addSupportedSkins()
    {
        _skins.add( new CyrizoSkin()) ;
        _skins.add( new BusinessSkin()) ;
        _skins.add( new CremeSkin()) ;
        _skins.add( new BusinessBlueSteelSkin()) ;
        _skins.add( new CremeCoffeeSkin()) ;
        _skins.add( new MistAquaSkin()) ;
        _skins.add( new MistSilverSkin()) ;
        _skins.add( new ModerateSkin()) ;
        _skins.add( new NebulaBrickWallSkin()) ;
        _skins.add( new NebulaSkin()) ;
        _skins.add( new OfficeSilver2007Skin()) ;
        _skins.add( new SaharaSkin()) ;
    }

    private void populateSkinMap()
    {
        for (SubstanceSkin skin : _skins)
        {
            String skinName = skin.getDisplayName();
            _nameToSubstanceSkin.put(skinName, skin);
            addItem(skinName);
        }
    }

    @Override
    protected void fireActionEvent()
    {
        // Listeners are notified first, and only then does the skin change.
        super.fireActionEvent();

        if (!_isInitializing)
        {
            // Update the skin
            SubstanceLookAndFeel.setSkin(_nameToSubstanceSkin.get(getSelectedItem()));        
        }
    }
}
