/*
 * Question list whose pages come from a QAndAHomeRequest, with all other list behaviour inherited.
 */
package com.zaltevex.corelibrary.fragment.qa;

import unnamed.BaseInterfaceRequest;
import unnamed.QAndAHomeRequest;

public class QAndAHomeFragment extends BaseQAndAListFragment {

    @Override
    public BaseInterfaceRequest createSource() {
        return new QAndAHomeRequest();
    }
}
