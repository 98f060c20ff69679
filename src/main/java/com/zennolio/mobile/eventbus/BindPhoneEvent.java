/*
 * Immutable event with one flag; the tests expect true after a successful binding.
 */
package com.zennolio.mobile.eventbus;

public class BindPhoneEvent {
    private final boolean isBind;

    public BindPhoneEvent(boolean isBind) {
        this.isBind = isBind;
    }

    public boolean isBind() {
        return isBind;
    }
}
