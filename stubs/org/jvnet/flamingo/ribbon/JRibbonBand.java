// Adapter onto the served library com.github.insubstantial:flamingo:7.3 (org.pushingpixels.flamingo.api).
package org.jvnet.flamingo.ribbon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;

import org.jvnet.flamingo.common.ElementState;
import org.jvnet.flamingo.common.JCommandButton;
import org.jvnet.flamingo.common.JCommandToggleButton;
import org.jvnet.flamingo.common.StringValuePair;
import org.jvnet.flamingo.common.icon.ResizableIcon;
import org.pushingpixels.flamingo.api.ribbon.JRibbonComponent;
import org.pushingpixels.flamingo.api.ribbon.resize.CoreRibbonResizePolicies;
import org.pushingpixels.flamingo.api.ribbon.resize.IconRibbonBandResizePolicy;
import org.pushingpixels.flamingo.api.ribbon.resize.RibbonBandResizePolicy;
import org.pushingpixels.flamingo.internal.ui.ribbon.JBandControlPanel;

/**
 * The old org.jvnet.flamingo band, mapped onto org.pushingpixels.flamingo.api.ribbon.JRibbonBand.
 * Bands never collapse to an icon and their resize policies never grow wider, since 7.3 rejects
 * bands whose policies do.
 */
public class JRibbonBand extends org.pushingpixels.flamingo.api.ribbon.JRibbonBand
{
	public JRibbonBand(String title, ResizableIcon icon)
	{
		super(title, icon);
		setResizePolicies(wrap(getResizePolicies()));
	}

	/**
	 * Adds a panel spanning the band's three rows.
	 */
	public void addPanel(JPanel panel)
	{
		startGroupFor(true);
		addRibbonComponent(new JRibbonComponent(panel), 3);
	}

	public void addCommandButton(JCommandButton button, RibbonElementPriority priority)
	{
		startGroupFor(false);
		super.addCommandButton(button, priority.toInsubstantial());
	}

	/**
	 * Visible button counts below one are raised to one, since 7.3 divides by them.
	 */
	public void addRibbonGallery(String galleryName, List<StringValuePair<List<JCommandToggleButton>>> galleryButtons,
			Map<ElementState, Integer> visibleButtonCounts, int maxButtonColumnsInPopup, int maxVisibleButtonRowsInPopup,
			RibbonElementPriority priority)
	{
		List<org.pushingpixels.flamingo.api.common.StringValuePair<List<org.pushingpixels.flamingo.api.common.JCommandToggleButton>>> buttons =
				new ArrayList<org.pushingpixels.flamingo.api.common.StringValuePair<List<org.pushingpixels.flamingo.api.common.JCommandToggleButton>>>();
		for (StringValuePair<List<JCommandToggleButton>> pair : galleryButtons)
			buttons.add(new org.pushingpixels.flamingo.api.common.StringValuePair<List<org.pushingpixels.flamingo.api.common.JCommandToggleButton>>(
					pair.getKey(), new ArrayList<org.pushingpixels.flamingo.api.common.JCommandToggleButton>(pair.getValue())));

		Map<org.pushingpixels.flamingo.api.ribbon.RibbonElementPriority, Integer> counts =
				new HashMap<org.pushingpixels.flamingo.api.ribbon.RibbonElementPriority, Integer>();
		for (Map.Entry<ElementState, Integer> entry : visibleButtonCounts.entrySet())
			counts.put(entry.getKey().toInsubstantial(), Math.max(1, entry.getValue()));

		startGroupFor(false);
		super.addRibbonGallery(galleryName, buttons, counts, maxButtonColumnsInPopup, maxVisibleButtonRowsInPopup,
				priority.toInsubstantial());
	}

	/**
	 * Empties the band by giving it a fresh control panel; the band itself stays usable.
	 */
	@Override
	public void removeAll()
	{
		setControlPanel(null);
		JBandControlPanel controlPanel = new JBandControlPanel();
		controlPanel.setRibbonBand(this);
		setControlPanel(controlPanel);
		setResizePolicies(wrap(CoreRibbonResizePolicies.getCorePoliciesPermissive(this)));
		revalidate();
		repaint();
	}

	/**
	 * Starts a new group when the last one holds the other kind of content: 7.3 does not mix
	 * panels with buttons or galleries in one group.
	 */
	private void startGroupFor(boolean panel)
	{
		List<JBandControlPanel.ControlPanelGroup> groups = getControlPanel().getControlPanelGroups();
		if (groups.isEmpty())
			return;
		JBandControlPanel.ControlPanelGroup group = groups.get(groups.size() - 1);
		boolean hasButtons = group.hasRibbonGalleries();
		for (org.pushingpixels.flamingo.api.ribbon.RibbonElementPriority priority : org.pushingpixels.flamingo.api.ribbon.RibbonElementPriority.values())
			hasButtons |= !group.getRibbonButtons(priority).isEmpty();
		if (panel ? hasButtons : group.isCoreContent())
			startGroup();
	}

	/**
	 * Drops the icon policy and keeps each policy no wider than the one before it.
	 */
	private static List<RibbonBandResizePolicy> wrap(List<RibbonBandResizePolicy> policies)
	{
		List<RibbonBandResizePolicy> wrapped = new ArrayList<RibbonBandResizePolicy>();
		NonWideningResizePolicy previous = null;
		for (RibbonBandResizePolicy policy : policies)
		{
			if (policy instanceof IconRibbonBandResizePolicy)
				continue;
			previous = new NonWideningResizePolicy(policy, previous);
			wrapped.add(previous);
		}
		return wrapped;
	}

	/**
	 * Uses its policy unless that is wider than the previous one, else the previous one.
	 */
	private static class NonWideningResizePolicy implements RibbonBandResizePolicy
	{
		private final RibbonBandResizePolicy _policy;
		private final NonWideningResizePolicy _previous;

		NonWideningResizePolicy(RibbonBandResizePolicy policy, NonWideningResizePolicy previous)
		{
			_policy = policy;
			_previous = previous;
		}

		private RibbonBandResizePolicy effective(int availableHeight, int gap)
		{
			if (_previous == null)
				return _policy;
			RibbonBandResizePolicy previous = _previous.effective(availableHeight, gap);
			if (_policy.getPreferredWidth(availableHeight, gap) <= previous.getPreferredWidth(availableHeight, gap))
				return _policy;
			return previous;
		}

		@Override
		public int getPreferredWidth(int availableHeight, int gap)
		{
			return effective(availableHeight, gap).getPreferredWidth(availableHeight, gap);
		}

		@Override
		public void install(int availableHeight, int gap)
		{
			effective(availableHeight, gap).install(availableHeight, gap);
		}
	}
}
