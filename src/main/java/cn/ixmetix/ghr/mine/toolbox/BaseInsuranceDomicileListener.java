/*
 * Adapts the domicile-type dialog callback to the base insurance calculator, forwarding each
 * picked type string to that fragment's setDomicileType.
 */
package cn.ixmetix.ghr.mine.toolbox;

import cn.ixmetix.ghr.custom.dialog.DomicileTypePickDialog;

final class BaseInsuranceDomicileListener implements DomicileTypePickDialog.OnDomicileTypePickListener {
    private final BaseInsuranceCalculatorFragment fragment;

    private BaseInsuranceDomicileListener(BaseInsuranceCalculatorFragment baseInsuranceCalculatorFragment) {
        this.fragment = baseInsuranceCalculatorFragment;
    }

    /**
     * The factory hides the private constructor, and the returned listener keeps the fragment
     * reachable for as long as the listener itself is held.
     */
    public static DomicileTypePickDialog.OnDomicileTypePickListener create(BaseInsuranceCalculatorFragment baseInsuranceCalculatorFragment) {
        return new BaseInsuranceDomicileListener(baseInsuranceCalculatorFragment);
    }

    @Override
    public void onDomicileTypePicked(String type) {
        this.fragment.setDomicileType(type);
    }
}
