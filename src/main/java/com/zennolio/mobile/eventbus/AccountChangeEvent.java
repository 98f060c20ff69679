/*
 * Event carrying one account name, immutable once built, for EventBus subscribers.
 */
package com.zennolio.mobile.eventbus;

public class AccountChangeEvent {
    private final String uname;

    public AccountChangeEvent(String uname) {
        this.uname = uname;
    }

    public String getUname() {
        return uname;
    }
}
