/*
 * Asks for a password and hands it to the host activity. onAttach requires the host to implement
 * OnPwdSubmitListener, and onDetach drops that reference. A tap on the query text sends the
 * entered text to the host when it is at least six characters long; otherwise it shows a toast.
 */
package cn.ixmetix.ghr.workplace.integrated;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ixmetix.ghr.R;

public class MyPayQueryFragment extends Fragment{
    @BindView(R.id.editText_payQuery_pwd)
    EditText editTextPayQueryPwd;
    @BindView(R.id.textView_payQuery_query)
    TextView textViewPayQueryQuery;
    private OnPwdSubmitListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Checking at attach time makes an unsuitable host fail at once with a RuntimeException,
        // rather than on the first tap.
        if (context instanceof OnPwdSubmitListener) {
            listener = (OnPwdSubmitListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_pay_query, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that the fragment no longer refers to the activity after detaching.
        listener = null;
    }

    /**
     * Implemented by the host activity, which receives the entered password as plain text.
     */
    public interface OnPwdSubmitListener {
        void onPwdSubmit(String pwd);
    }

    @OnClick(R.id.textView_payQuery_query)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.textView_payQuery_query:
                // The length counts characters: five or fewer show the tip_pwd_less toast and send
                // nothing, while six or more are passed on unchanged.
                if (editTextPayQueryPwd.getText().length() < 6) {
                    Toast.makeText(getActivity(), R.string.tip_pwd_less, Toast.LENGTH_SHORT).show();
                } else {
                    listener.onPwdSubmit(editTextPayQueryPwd.getText().toString());
                }
                break;
        }
    }
}
