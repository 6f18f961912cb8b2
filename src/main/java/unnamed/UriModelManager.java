/*
 * Keeps an ordered list of UriModel matchers and returns the first one whose match accepts a URL.
 * The constructor fills the list with twelve default models. Callers can append, insert at a
 * position or remove models, so list order sets matching priority.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.LinkedList;
import java.util.List;

/**
 * Uri解析管理器
 */
public class UriModelManager {
    public List<UriModel> models;

    public UriModelManager() {
        models = new LinkedList<>();
        // 默认初始化的时候就添加一些常用的路由
        models.add(new FirstDefaultUriModel());
        models.add(new SecondDefaultUriModel());
        models.add(new ThirdDefaultUriModel());
        models.add(new FourthDefaultUriModel());
        models.add(new FifthDefaultUriModel());
        models.add(new SixthDefaultUriModel());
        models.add(new SeventhDefaultUriModel());
        models.add(new EighthDefaultUriModel());
        models.add(new NinthDefaultUriModel());
        models.add(new TenthDefaultUriModel());
        models.add(new EleventhDefaultUriModel());
        models.add(new TwelfthDefaultUriModel());
    }

    /**
     * 添加自定义的路由处理器
     *
     * @param model 路由处理器
     * @return UriModelManager自身
     */
    @NonNull
    public UriModelManager addModel(@NonNull UriModel model) {
        // Null models are ignored despite the annotation, and duplicates are allowed. A second
        // copy of the same instance is never reached by findModel, because the earlier copy
        // matches first.
        if (model != null) models.add(model);
        return this;
    }

    /**
     * 插入自定义的路由处理器
     *
     * @param index 插入的位置
     * @param model 路由处理器
     * @return UriModelManager自身
     */
    @NonNull
    public UriModelManager insertModel(int index, @NonNull UriModel model) {
        // index follows List.add rules: 0 gives the model top priority, and a value below 0 or
        // above the list size throws IndexOutOfBoundsException.
        if (model != null) models.add(index, model);
        return this;
    }

    /**
     * 查找路由
     *
     * @param url 链接地址
     * @return UriModel，没找到则返回null
     */
    @Nullable
    public UriModel findModel(@NonNull String url) {
        // An empty or null URL returns null without consulting any model.
        if (!TextUtils.isEmpty(url)) {
            for (UriModel model : models) {
                if (model.match(url)) return model;
            }
        }
        return null;
    }

    /**
     * 移除路由处理器
     */
    public boolean removeModel(@NonNull UriModel model) {
        // Removes only the first equal entry, so a model added twice stays in the list once.
        return model != null && models.remove(model);
    }

    @NonNull
    @Override
    public String toString() {
        return "UriModelManager";
    }
}
