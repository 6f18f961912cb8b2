/*
 * Holds one page of results: a total, a current position, the page's items, and optional header
 * and footer lists, all exposed read-only.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public class PagedList {
        public static final int NONE = -1;
        public final int total;
        public final int current;
        public final List<Representation> items;
        public final List<EventStream> headers;
        public final List<EventStream> footers;

        public PagedList(int total, int current, List<Representation> items,
                         List<EventStream> headers, List<EventStream> footers) {
            this.total = total;
            this.current = current;
            // This is a read-only view, not a copy, so later changes to the caller's list still
            // show through; a null items list makes unmodifiableList throw.
            this.items = Collections.unmodifiableList(items);
            // A null headers or footers argument becomes an empty list, so readers never need a
            // null check.
            this.headers = headers != null ? Collections.unmodifiableList(headers) : Collections.emptyList();
            this.footers = footers != null ? Collections.unmodifiableList(footers) : Collections.emptyList();
        }

    }
