package unnamed;

public class NewsParamsRequest extends ApiRequest {
    public final NewsDetailHost owner;

    public NewsParamsRequest(NewsDetailHost owner) {
        this.owner = owner;
    }

    @Override
    public RequestParams getParams() {
        RequestParams params = new RequestParams();
        // Read when params are built, not at construction, so the id follows the owner's current
        // detail.
        params.put("news_id", NewsDetailHost.getNewsDetail(owner).getNews().getId());
        return params;
    }
}
