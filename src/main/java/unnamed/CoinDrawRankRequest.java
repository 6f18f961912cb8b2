/*
 * Changes only the interface key, so paging, HTTP method and reply parsing all come from
 * DrawRankRequest.
 */
package unnamed;

/**
 * The coin draw's monthly leaderboard: the same paging and reply as DrawRankRequest, under the
 * coin draw's own key.
 */
public class CoinDrawRankRequest extends DrawRankRequest {

    @Override
    public String getInterfaceKey() {
        return "coindraw/rank";
    }
}
