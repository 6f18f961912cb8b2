/*
 * Only names the banner endpoint; method code, params and reply parsing all come from JsonRequest.
 */
package unnamed;

import com.zaltevex.corelibrary.bean.RequestResult;
import com.zaltevex.corelibrary.bean.RecommendBannerBean;

/**
 * Banner of a screen; callers give the position.
 */
public class BannerRequestParams extends JsonRequest<RequestResult<RecommendBannerBean>> {

    @Override
    public String getInterfaceKey() {
        return "app/banner";
    }
}
