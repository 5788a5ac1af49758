package app.index.callback;

import com.bx.live.model.BindResultMode;

import com.google.gson.reflect.TypeToken;

// Captures the generic type used to parse the bind response.
public class BindResultTypeToken extends TypeToken<BindResultMode>{
    /**
     * Holds the owning callback. HomeBindCallback only reads getType() from it.
     */
    public final HomeBindCallback callback;

    public BindResultTypeToken(HomeBindCallback callback){
        this.callback = callback;
    }
}
