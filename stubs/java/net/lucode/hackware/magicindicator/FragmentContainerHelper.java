// A stand-in for MagicIndicator's FragmentContainerHelper (net.lucode.hackware.magicindicator, not served):
// passes a selected page on to every indicator attached to it.
package net.lucode.hackware.magicindicator;

import java.util.ArrayList;
import java.util.List;

public class FragmentContainerHelper {
    private final List<MagicIndicator> indicators = new ArrayList<>();

    public void attachMagicIndicator(MagicIndicator indicator) {
        indicators.add(indicator);
    }

    public void handlePageSelected(int index) {
        for (MagicIndicator indicator : indicators) indicator.onPageSelected(index);
    }
}
