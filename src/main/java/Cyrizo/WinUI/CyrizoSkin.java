package Cyrizo.WinUI;

import org.jvnet.substance.api.ComponentState;
import org.jvnet.substance.api.SubstanceColorScheme;
import org.jvnet.substance.api.SubstanceColorSchemeBundle;
import org.jvnet.substance.api.SubstanceSkin;
import org.jvnet.substance.colorscheme.AquaColorScheme;
import org.jvnet.substance.colorscheme.LightGrayColorScheme;
import org.jvnet.substance.colorscheme.MetallicColorScheme;
import org.jvnet.substance.colorscheme.SunGlareColorScheme;
import org.jvnet.substance.painter.border.StandardBorderPainter;
import org.jvnet.substance.painter.decoration.ArcDecorationPainter;
import org.jvnet.substance.painter.decoration.DecorationAreaType;
import org.jvnet.substance.painter.gradient.ClassicGradientPainter;
import org.jvnet.substance.painter.highlight.ClassicHighlightPainter;
import org.jvnet.substance.shaper.ClassicButtonShaper;

/**
 * Substance skin used in Cyrizo. A complete skin consists of two parts -
 * color scheme bundle and the definition of various undercover Painters.
 * <p/>
 * Definition of Color Scheme Bundles
 * <p/>
 * Using the similarity of properties of color schemes in the same bundle is
 * used to create a more "united" and "coherent" look. An example for that is
 * the highlight. In regular usage things like highlight color, shade color,
 * background color selected, etc. are being reset in different color schemes.
 * However, having them constant throughout the whole bundle creates a look
 * that is much more coherent.
 *
 */
public class CyrizoSkin extends SubstanceSkin {
    /**
     * Name of this skin.
     */
    final static String NAME = "CyrizoSkin";


    /**
     * Creates a new Cyrizo skin. The colors are defined in the constructor ;)
     */
    public CyrizoSkin() {
        // base color schemes, reused by several of the bundles below
        SubstanceColorScheme primaryActive = new AquaColorScheme().tint(0.3);
        // Enabled and disabled schemes are only lightly tinted (0.05), while the active scheme is
        // tinted 0.3 toward white, so the active state stands out.
        SubstanceColorScheme primaryEnabled = new MetallicColorScheme().tint(0.05);
        SubstanceColorScheme primaryDisabled = new LightGrayColorScheme().tint(0.05);
        // This bundle covers areas with no decoration type, such as ordinary controls.
        SubstanceColorSchemeBundle newWindowBundle = new SubstanceColorSchemeBundle(
                primaryActive, primaryEnabled, primaryDisabled);
        this.registerDecorationAreaSchemeBundle(newWindowBundle,
                DecorationAreaType.NONE);

        // primary color schemes
        SubstanceColorSchemeBundle primaryDecorationAreaSchemeBundle = new SubstanceColorSchemeBundle(
                new SunGlareColorScheme().saturate(-0.2), new AquaColorScheme()
                .saturate(-0.2), primaryDisabled);
        // Title panes, headers and toolbars share one desaturated (-0.2) bundle, so these chrome
        // areas look alike.
        this.registerDecorationAreaSchemeBundle(primaryDecorationAreaSchemeBundle,
                DecorationAreaType.PRIMARY_TITLE_PANE,
                DecorationAreaType.SECONDARY_TITLE_PANE,
                DecorationAreaType.HEADER, DecorationAreaType.TOOLBAR);

        // all other color schemes
        SubstanceColorSchemeBundle otherDecorationAreaSchemeBundle = new SubstanceColorSchemeBundle(
                new SunGlareColorScheme().saturate(-0.2), primaryActive
                .tint(0.5), primaryDisabled);
        // add one more color scheme
        otherDecorationAreaSchemeBundle.registerColorScheme(primaryActive
                .tint(0.3).saturate(-0.2), 0.7f,
                ComponentState.DISABLED_UNSELECTED);
        // The extra scheme registered above applies, at 0.7 alpha, only to disabled unselected
        // components in general areas.
        this.registerDecorationAreaSchemeBundle(otherDecorationAreaSchemeBundle,
                DecorationAreaType.GENERAL);
        // The footer reuses the general active and disabled schemes but swaps in the light
        // metallic enabled scheme, so the status area matches ordinary controls.
        this.registerDecorationAreaSchemeBundle(
                new SubstanceColorSchemeBundle(otherDecorationAreaSchemeBundle
                        .getActiveColorScheme(),
                        new MetallicColorScheme().tint(0.05),
                        otherDecorationAreaSchemeBundle
                                .getDisabledColorScheme()), DecorationAreaType.FOOTER);

        // These painters are shared by every decoration area of the skin.
        this.buttonShaper = new ClassicButtonShaper();
        this.gradientPainter = new ClassicGradientPainter();
        this.borderPainter = new StandardBorderPainter();
        this.highlightPainter = new ClassicHighlightPainter();
        this.decorationPainter = new ArcDecorationPainter();
    }

    @Override
    public String getDisplayName() {
        return NAME;
    }
}
