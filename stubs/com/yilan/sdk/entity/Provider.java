// Stand-in for the Yilan video SDK content provider (not served by any registry).
package com.yilan.sdk.entity;

public class Provider {
    public String name;

    public String getName() {
        return name;
    }
}
