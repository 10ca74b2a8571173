/*
 * Runs the account tab: a user header with photo and name, a button that logs in or out, a
 * profile-edit button, and a column of buttons that open help pages, feedback or a version toast.
 * The logged-in state is read from PrefUtils.getUserServerInfo(), where a non-null UserServer
 * means a user is stored. The login button's current text also serves as the state flag its click
 * listener reads. The same header refresh runs in onViewCreated, onResume, onActivityResult and
 * setUserVisibleHint, so a login finished in LoginActivity, or a change made elsewhere, shows up
 * when the tab comes back.
 */
package com.velnevia.zhougongjiemeng.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.velnevia.zhougongjiemeng.Feedback;
import com.velnevia.zhougongjiemeng.NewActivity;
import com.velnevia.zhougongjiemeng.R;
import com.velnevia.zhougongjiemeng.activity.LoginActivity;
import com.velnevia.zhougongjiemeng.activity.UpdateInfoActivity;
import com.velnevia.zhougongjiemeng.image.ImageLoaderManager;
import com.velnevia.zhougongjiemeng.model.UserServer;
import com.velnevia.zhougongjiemeng.utils.PrefUtils;
import com.velnevia.zhougongjiemeng.utils.UrlConfigSingleton;

import de.hdodenhof.circleimageview.CircleImageView;

public class TabFragment4 extends Fragment implements View.OnClickListener {

    /**
     * Its text is both the label and the login state: the click listener compares it with the
     * login label to choose between starting LoginActivity and clearing the stored user.
     */
    private Button btnLogout;
    private Button btn_common_problem, btn_user_agreement, btn_guide, btn_feedback, btn_about;
    private Button btn_apk_update;
    private Button btnChangInfo;
    private TextView userName;
    private CircleImageView userPhoto;
    /**
     * Row holding the user name; it is hidden together with the logout button when
     * UrlConfigSingleton reports isGL3() or isShowFloatIcon().
     */
    private LinearLayout lltUser;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_tab_fragment4, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // All view fields stay null until this runs; setUserVisibleHint and onActivityResult can
        // arrive earlier, which is why those two check the fields for null.
        userPhoto = view.findViewById(R.id.iv_user_photo);
        userName = view.findViewById(R.id.et_title);
        btnLogout = view.findViewById(R.id.btn_logout);
        lltUser = view.findViewById(R.id.ll_username);
        btn_common_problem = view.findViewById(R.id.btn_common_problem);
        btn_common_problem.setOnClickListener(this);
        btn_user_agreement = view.findViewById(R.id.btn_user_agreement);
        btn_user_agreement.setOnClickListener(this);
        btn_guide = view.findViewById(R.id.btn_guide);
        btn_guide.setOnClickListener(this);
        btn_feedback = view.findViewById(R.id.btn_feedback);
        btn_feedback.setOnClickListener(this);
        btn_about = view.findViewById(R.id.btn_about);
        btn_about.setOnClickListener(this);
        btn_apk_update = view.findViewById(R.id.btn_apk_update);
        btn_apk_update.setOnClickListener(this);
        btnChangInfo = view.findViewById(R.id.btn_update);
        btnChangInfo.setOnClickListener(this);

        // Hides the login controls in these modes; the text and photo updates below still run on
        // the hidden views.
        if (UrlConfigSingleton.getInstance().isGL3()||UrlConfigSingleton.getInstance().isShowFloatIcon()){
            btnLogout.setVisibility(View.GONE);
            lltUser.setVisibility(View.GONE);
        }
        // A non-null result means a stored user. For example, a stored user with an empty photo
        // string keeps whatever image the view already shows, while no stored user loads the
        // default photo path.
        UserServer userServerInfo = PrefUtils.getUserServerInfo();
        if (userServerInfo != null) {
            btnLogout.setText("退出系统");
            btnChangInfo.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(userServerInfo.getUserPhoto())) {
                if (userPhoto != null) {
                    ImageLoaderManager.LoadNetImage(userServerInfo.getUserPhoto(), userPhoto);
                }
            }
            userName.setText(userServerInfo.getUsername());
        } else {
            btnLogout.setText("登录");
            ImageLoaderManager.LoadNetImage("/upload/img/default_photo.png", userPhoto);
            btnChangInfo.setVisibility(View.INVISIBLE);
        }
        // With the login label it starts LoginActivity with request code 10001, whose result comes
        // back through onActivityResult; otherwise it logs out locally and resets the header to
        // the logged-out look.
        btnLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btnLogout.getText().equals("登录")) {
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    startActivityForResult(intent, 10001);
                } else {
                    // Clears the stored user first, so later refreshes in onResume and
                    // setUserVisibleHint also see no user.
                    PrefUtils.ClearUserServerInfo();
                    userName.setText("未登录");
                    btnLogout.setText("登录");
                    btnChangInfo.setVisibility(View.INVISIBLE);
                    ImageLoaderManager.LoadNetImage("/upload/img/default_photo.png", userPhoto);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Stays null for the update button, which only shows a toast, and for any unmatched view,
        // so startActivity is skipped in those cases.
        Intent intent = null;
        if (v == btn_common_problem) {
            // NewActivity receives the page address and screen title as string extras named url
            // and title.
            intent = new Intent(getActivity(), NewActivity.class);
            intent.putExtra("url", "http://help.example/zgjm_problem.html");
            intent.putExtra("title", "常见问题");
        } else if (v == btn_user_agreement) {
            intent = new Intent(getActivity(), NewActivity.class);
            intent.putExtra("url", "http://help.example/zgjm_useragreement.html");
            intent.putExtra("title", "用户协议");
        } else if (v == btn_guide) {
            intent = new Intent(getActivity(), NewActivity.class);
            intent.putExtra("url", "http://help.example/zgjm_privacy.html");
            intent.putExtra("title", "隐私政策");
        } else if (v == btn_feedback) {
            // Feedback, like UpdateInfoActivity below, is started without extras.
            intent = new Intent(getActivity(), Feedback.class);
        } else if (v == btn_about) {
            intent = new Intent(getActivity(), NewActivity.class);
            intent.putExtra("url", "http://help.example/zgjm_about.html");
            intent.putExtra("title", "关于周公解梦");
        } else if (v == btn_apk_update) {
            Toast.makeText(getActivity(), "当前已经为最新版本", Toast.LENGTH_SHORT).show();
        } else if (v == btnChangInfo) {
            intent = new Intent(getActivity(), UpdateInfoActivity.class);
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for any returning activity, whatever the request or result code, and rereads the
        // stored user, so a login saved by LoginActivity is picked up. Unlike onResume it does not
        // change the profile button's visibility or load the default photo.
        UserServer userServerInfo = PrefUtils.getUserServerInfo();
        // Guards against a callback that arrives before onViewCreated has set the views.
        if (btnLogout != null && userName != null) {
            if (userServerInfo != null) {
                btnLogout.setText("退出系统");
                if (!TextUtils.isEmpty(userServerInfo.getUserPhoto())) {
                    if (userPhoto != null) {
                        ImageLoaderManager.LoadNetImage(userServerInfo.getUserPhoto(), userPhoto);
                    }
                }
                userName.setText(userServerInfo.getUsername());
            } else {
                btnLogout.setText("登录");
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can be called before the view exists, hence the null guard; otherwise it repeats
        // the header refresh each time the visibility hint changes.
        UserServer userServerInfo = PrefUtils.getUserServerInfo();
        if (btnLogout != null && userName != null) {
            if (userServerInfo != null) {
                btnLogout.setText("退出系统");
                if (!TextUtils.isEmpty(userServerInfo.getUserPhoto())) {
                    if (userPhoto != null) {
                        ImageLoaderManager.LoadNetImage(userServerInfo.getUserPhoto(), userPhoto);
                    }
                }
                userName.setText(userServerInfo.getUsername());
            } else {
                btnLogout.setText("登录");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Full refresh matching onViewCreated, including the profile button's visibility and the
        // default photo. Because it runs on every resume, a logout or profile change made on
        // another screen shows up here.
        UserServer userServerInfo = PrefUtils.getUserServerInfo();
        if (userServerInfo != null) {
            btnLogout.setText("退出系统");
            btnChangInfo.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(userServerInfo.getUserPhoto())) {
                if (userPhoto != null) {
                    ImageLoaderManager.LoadNetImage(userServerInfo.getUserPhoto(), userPhoto);
                }
            }
            userName.setText(userServerInfo.getUsername());
        } else {
            btnLogout.setText("登录");
            ImageLoaderManager.LoadNetImage("/upload/img/default_photo.png", userPhoto);
            btnChangInfo.setVisibility(View.INVISIBLE);
        }
    }
}
