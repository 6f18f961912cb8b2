/*
 * Content list tab that uses the base fragment behaviour unchanged.
 */
package com.zaltevex.corelibrary.fragment.content;

public class ContentListFragment17 extends BaseContentAllTypeListFragment {

}
