/*
 * Question list that pages through CommunityIndexRequest results, with loading, events and scroll
 * reporting inherited.
 */
package com.zaltevex.corelibrary.fragment.qa;

import unnamed.BaseInterfaceRequest;
import unnamed.CommunityIndexRequest;

public class QAndANewerFragment extends BaseQAndAListFragment {
    @Override
    public BaseInterfaceRequest createSource() {
        return new CommunityIndexRequest();
    }
}
