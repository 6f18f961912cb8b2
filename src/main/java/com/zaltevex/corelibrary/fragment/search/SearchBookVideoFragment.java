/*
 * Uses BaseSearchResultsFragment unchanged; the type id argument selects what loads.
 */
package com.zaltevex.corelibrary.fragment.search;

public class SearchBookVideoFragment extends BaseSearchResultsFragment {

}
