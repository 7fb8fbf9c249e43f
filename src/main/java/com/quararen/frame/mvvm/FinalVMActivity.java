package com.quararen.frame.mvvm;

import android.app.Application;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.quararen.frame.mvvm.architecture.BaseViewModel;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Activity base of the MVVM frame: the view model comes from the type argument M and is built with
 * (Application, intent extras); the same factory serves `by viewModels()`. Java, so that the
 * screens' overrides keep platform types.
 */
public abstract class FinalVMActivity<M extends BaseViewModel> extends AppCompatActivity {
    public M viewModel;
    public View mRootView;
    private Toolbar toolbar;
    private TextView titleView;

    public FragmentManager getSupportFM() {
        return getSupportFragmentManager();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!checkData(savedInstanceState)) {
            finish();
            return;
        }
        viewModel = new ViewModelProvider(this).get(modelClass());
        onActivityCreateStart();
        mRootView = getLayoutInflater().inflate(requestLayoutId(), null);
        if (isToolBarEnable()) {
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            toolbar = new Toolbar(this);
            toolbar.setBackground(requestToolBarBackground());
            toolbar.setNavigationIcon(requestNavigationIcon());
            toolbar.setNavigationOnClickListener(v -> onBackPressed());
            if (isTitleCenter()) {
                titleView = new TextView(this);
                titleView.setText(getTitle());
                toolbar.addView(titleView, new Toolbar.LayoutParams(Gravity.CENTER));
            } else {
                toolbar.setTitle(getTitle());
            }
            root.addView(toolbar);
            root.addView(mRootView, new LinearLayout.LayoutParams(-1, -1));
            setContentView(root);
        } else {
            setContentView(mRootView);
        }
        initView(mRootView);
        setViewData(savedInstanceState);
        observeLiveData();
    }

    @SuppressWarnings("unchecked")
    private Class<M> modelClass() {
        Type type = getClass().getGenericSuperclass();
        while (!(type instanceof ParameterizedType)) {
            type = ((Class<?>) type).getGenericSuperclass();
        }
        return (Class<M>) ((ParameterizedType) type).getActualTypeArguments()[0];
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return new ViewModelProvider.AndroidViewModelFactory(getApplication()) {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                try {
                    return modelClass.getConstructor(Application.class, Bundle.class).newInstance(getApplication(), getIntent().getExtras());
                } catch (NoSuchMethodException e) {
                    return super.create(modelClass);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        };
    }

    @Override
    protected void onDestroy() {
        preDestroy();
        super.onDestroy();
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (titleView != null) {
            titleView.setText(title);
        } else if (toolbar != null) {
            toolbar.setTitle(title);
        }
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public void setTitleTextColorRes(int colorRes) {
        int color = ContextCompat.getColor(this, colorRes);
        if (toolbar != null) toolbar.setTitleTextColor(color);
        if (titleView != null) titleView.setTextColor(color);
    }

    protected boolean checkData(Bundle savedInstanceState) {
        return true;
    }

    protected void onActivityCreateStart() {
    }

    protected boolean isToolBarEnable() {
        return true;
    }

    protected boolean isTitleCenter() {
        return false;
    }

    protected Drawable requestToolBarBackground() {
        return null;
    }

    protected int requestNavigationIcon() {
        return 0;
    }

    /** Called first in onDestroy. */
    protected void preDestroy() {
    }

    protected abstract int requestLayoutId();

    protected abstract void initView(View contentView);

    protected abstract void setViewData(Bundle savedInstanceState);

    protected abstract void observeLiveData();
}
