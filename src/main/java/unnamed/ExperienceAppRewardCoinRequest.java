/*
 * Claims the coin reward for trying the experience app at coin/experience-app-reward, adding no
 * parameters, and parses the reply with Gson into a RequestResult of ExperienceAppRewardCoinBean.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevex.corelibrary.bean.ExperienceAppRewardCoinBean;
import com.zaltevex.corelibrary.bean.RequestResult;

public class ExperienceAppRewardCoinRequest extends JsonRequest<RequestResult<ExperienceAppRewardCoinBean>> {

    @Override
    public String getInterfaceKey() {
        return "coin/experience-app-reward";
    }

    @Override
    public int getHttpRequestMethod() {
        return 1;
    }

    @Override
    public RequestResult<ExperienceAppRewardCoinBean> parseJson(String json) {
        // The TypeToken keeps ExperienceAppRewardCoinBean as the data type.
        return new Gson().fromJson(json, new TypeToken<RequestResult<ExperienceAppRewardCoinBean>>() {
        }.getType());
    }
}
