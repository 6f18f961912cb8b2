/*
 * Q&A list tab whose only addition is the request source it hands to BaseQAndAListFragment.
 */
package com.zaltevex.corelibrary.fragment.qa;

import unnamed.BaseInterfaceRequest;
import unnamed.KeyedInterfaceRequest;

/**
 * Reward Q&A tab, fed by KeyedInterfaceRequest.
 */
public class QAndARewardFragment extends BaseQAndAListFragment {
    @Override
    public BaseInterfaceRequest createSource() {
        // Each call builds a fresh instance, so no request state is shared between calls.
        return new KeyedInterfaceRequest();
    }
}
