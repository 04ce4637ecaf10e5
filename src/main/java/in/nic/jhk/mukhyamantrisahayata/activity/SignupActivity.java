/*
 * Runs a signup form in which the user picks a district from a locally stored list, which fills
 * the police-station suggestions, then enters a name, mobile number, station and designation.
 * registration() checks those fields and sends them to a web service on a background task; the
 * reply decides whether an OTP dialog opens, the user is sent to the login screen, or a failure
 * toast appears. The OTP dialog can resend the code, which repeats the request and rebuilds the
 * dialog, or confirm it. A confirmed reply saves the user to the local database and default
 * preferences and opens the home screen. All three tasks share one UserDetails object and the
 * localDBHelper opened in onCreate.
 */
package in.nic.jhk.mukhyamantrisahayata.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.SQLException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner;

import in.nic.jhk.mukhyamantrisahayata.R;
import in.nic.jhk.mukhyamantrisahayata.database.DataBaseHelper;
import in.nic.jhk.mukhyamantrisahayata.database.WebServiceHelper;
import in.nic.jhk.mukhyamantrisahayata.entity.District;
import in.nic.jhk.mukhyamantrisahayata.entity.PoliceStation;
import in.nic.jhk.mukhyamantrisahayata.entity.UserDetails;
import in.nic.jhk.mukhyamantrisahayata.utility.Utiilties;

import java.io.IOException;
import java.util.ArrayList;

public class SignupActivity extends Activity {

    /*
    * This Activity : user signup form
    * */

    //UI reference
    EditText et_User_Name,et_Mobile_Number;
    /**
     * et_Thana stays disabled until a district is picked, then suggests that district's station
     * names. et_Designation suggests entries from arr_Design. Both fields still accept free text.
     */
    AutoCompleteTextView et_Thana,et_Designation;
    Button btn_reg, btn_cancel, buttonResend_OTP,buttonConfirm_OTP;
    EditText et_OTP;
    TextView viewmobile;

    /**
     * The district adapter is built from DistrictList in the same order, so a clicked position
     * indexes DistrictList directly.
     */
    MaterialBetterSpinner sp_mdist;
    ArrayAdapter<String> districtadapter;
    ArrayList<String> districtNameArray;

    //LocalDatabase
    DataBaseHelper localDBHelper;
    /**
     * Both lists are replaced wholesale, DistrictList by loadDistrictSpinnerdata and PoliceList by
     * loadThanalist on each district change.
     */
    ArrayList<District> DistrictList = new ArrayList<>();
    ArrayList<PoliceStation> PoliceList = new ArrayList<>();
    ArrayList<String> policeNameArray;
    ArrayAdapter<String> policeadapter;


    /**
     * Empty strings mean "not chosen yet". registration relies on DistCode staying empty until a
     * district is clicked.
     */
    String Name="",MobileNumber="",Thana="",Designation="",DistCode="",DistName="";
    String reg_OTP;

    String[] arr_Design ={"Inspector of Police", "Sub-Inspector of Police", "Assistant Sub-Inspector of Police","Head Constable", "Senior Constable", "Constable", "Others"};

    //creating an object of a class
    UserDetails userDetails;
    String showmobile;
    /**
     * Holds the OTP dialog currently on screen. reg_user_otp dismisses it on success.
     */
    Dialog d1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);

        // Shared by all three tasks: registration fills in the profile, the resend handler and
        // confirm_reg_OTP add to it, and reg_user_otp stores it.
        userDetails = new UserDetails();

        localDBHelper = new DataBaseHelper(this);
        // The database must be ready before loadDistrictSpinnerdata reads districts. An
        // IOException becomes an Error, so startup stops instead of showing an empty district
        // list.
        try {
            localDBHelper.createDataBase();
        }
        catch (IOException ioe) {
            throw new Error("Unable to create database");
        }
        try {
            localDBHelper.openDataBase();
        }
        catch(SQLException sqle){
            throw sqle;
        }

        //initialization components with its id from xml file
        initialization();

        // Must run after initialization, which assigns sp_mdist.
        loadDistrictSpinnerdata();

        sp_mdist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

                //Selecting a district loads its police stations
                Log.e("arg2",""+arg2);
                // For example, clicking the third district (arg2 = 2) takes DistrictList.get(2),
                // loads its stations and enables the station field. A negative position clears the
                // code and name, so registration reports a missing district.
                if(arg2 >= 0){
                    District objMdist = DistrictList.get(arg2);
                    DistCode = objMdist.getDistrictCode();
                    DistName = objMdist.getDistrictName();
                    Log.e("District",DistName);
                    loadThanalist(DistCode);
                    et_Thana.setEnabled(true);
                }else{
                    DistCode = "";
                    DistName="";
                }
            }
        });

    }

    public void initialization(){


        et_User_Name = findViewById(R.id.et_User_Name);
        et_Mobile_Number = findViewById(R.id.et_Mobile_Number);

        et_Thana = findViewById(R.id.et_Thana);
        // Re-enabled only by the district click handler, so no station can be typed before a
        // district exists.
        et_Thana.setEnabled(false);

        et_Designation = findViewById(R.id.et_Designation);
        ArrayAdapter<String> adapterDesignation = new ArrayAdapter<String>
                (this, R.layout.spinner_textview, arr_Design);
        adapterDesignation.setDropDownViewResource(R.layout.spinner_textview);
        // Designation suggestions appear after the first typed character.
        et_Designation.setThreshold(1);
        et_Designation.setAdapter(adapterDesignation);

        sp_mdist = findViewById(R.id.sp_dist1);

        btn_reg = findViewById(R.id.btn_reg);
        btn_reg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Connectivity is checked before any validation. When offline, nothing is
                // validated or sent and the user must press the button again after reconnecting.
                if(Utiilties.isOnline(SignupActivity.this)){
                    registration();
                }else{
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(SignupActivity.this);

                    alertDialog.setTitle("अलर्ट डायलॉग !");

                    //Setting DialogHelp Message
                    alertDialog.setMessage("इंटरनेट कनेक्शन उपलब्ध नहीं है .. कृपया नेटवर्क कनेक्शन चालू करें?");

                    //On Pressing Setting button
                    alertDialog.setPositiveButton("हाँ", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Opens the system wireless settings screen. The form keeps its
                            // contents in the meantime.
                            Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                            startActivity(intent);
                        }
                    });

                    //on pressing cancel button
                    alertDialog.setNegativeButton("नहीं", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });

                    alertDialog.create().show();
                }

            }
        });


    }

    public void registration() {

        // Values are read fresh on each press, so edits made after a failed attempt are picked up.
        Name = et_User_Name.getText().toString();
        MobileNumber = et_Mobile_Number.getText().toString();
        Thana = et_Thana.getText().toString();
        Designation = et_Designation.getText().toString();

        // Each failing check overwrites focusView, so every failing field shows its error but
        // focus goes to the last one in the order district, name, mobile, station, designation.
        // Example: an empty name and an empty designation both get errors, and focus lands on
        // designation.
        View focusView = null;
        boolean cancel = false;

        //District name Validation
        if (TextUtils.isEmpty(DistCode)) {
            sp_mdist.setError("कृपया जिला का नाम का चयन करे |");
            focusView = sp_mdist;
            cancel = true;
        }

        //Name Validation
        if (TextUtils.isEmpty(Name)) {
            et_User_Name.setError("कृपया अपना नाम डाले |");
            focusView = et_User_Name;
            cancel = true;
        }


        //MobileNumber Validation
        if(TextUtils.isEmpty(MobileNumber)){
            et_Mobile_Number.setError("कृपया अपना मोबाइल नंबर डाले |");
            focusView = et_Mobile_Number;
            cancel = true;
        }
        else if(MobileNumber.length()!=10)
        {
            et_Mobile_Number.setError("अपना मोबाइल नंबर सही नहीं है |");
            focusView = et_Mobile_Number;
            cancel = true;
        }

        //Thana Validation
        if (TextUtils.isEmpty(Thana)) {
            et_Thana.setError("कृपया थाना का नाम डाले |");
            focusView = et_Thana;
            cancel = true;
        }

        //Designation Validation
        if (TextUtils.isEmpty(Designation)) {
            et_Designation.setError("कृपया अपना पदनाम डाले |");
            focusView = et_Designation;
            cancel = true;
        }

        if (cancel) {
            focusView.requestFocus();
        } else
        {
            // The profile is copied into userDetails only after every check passes.
            userDetails.setName(Name);
            userDetails.setMobileNumber(MobileNumber);
            userDetails.setThana(Thana);
            userDetails.setDesignation(Designation);

            userDetails.setDist_Code(DistCode);
            userDetails.setDist_Name(DistName);

            new RegistrationTask().execute(userDetails);
        }
    }

    public void loadDistrictSpinnerdata() {

        // Districts come from the local database, not the network. The names are added in list
        // order so adapter positions match DistrictList indexes.
        DistrictList = localDBHelper.getDistrictLocal();
        districtNameArray = new ArrayList<>();

        for (District mdst : DistrictList) {
            districtNameArray.add(mdst.getDistrictName());
        }

        districtadapter = new ArrayAdapter<>(this,
                R.layout.spinner_textview, districtNameArray);
        districtadapter.setDropDownViewResource(R.layout.spinner_textview);
        sp_mdist.setAdapter(districtadapter);
    }

    /**
     * Called on every district change; builds a new station list and adapter for the given
     * district code.
     */
    public void loadThanalist(String DistCode){

        PoliceList = localDBHelper.getPoliceStationLocal(DistCode);
        policeNameArray = new ArrayList<>();

        for (PoliceStation policeStation : PoliceList)
        {
            policeNameArray.add(policeStation.getPoliceStation_Name());
        }

        policeadapter = new ArrayAdapter<>(this,
                R.layout.spinner_textview, policeNameArray);
        policeadapter.setDropDownViewResource(R.layout.spinner_textview);

        // Clears any station typed for the previous district. Suggestions then start after two
        // characters.
        et_Thana.setText("");
        et_Thana.setThreshold(2);
        et_Thana.setAdapter(policeadapter);
    }

    /**
     * Sends the registration request off the main thread. The progress dialog and all reply
     * handling run on the main thread in onPreExecute and onPostExecute.
     */
    private class RegistrationTask extends AsyncTask<UserDetails, Void, String>
    {
        private final ProgressDialog dialog = new ProgressDialog(SignupActivity.this);
        private final AlertDialog alertDialog = new AlertDialog.Builder(SignupActivity.this).create();

        @Override
        protected void onPreExecute() {
            this.dialog.setCanceledOnTouchOutside(false);
            this.dialog.setMessage("Registration...");
            this.dialog.show();
        }

        @Override
        protected String doInBackground(UserDetails... data) {

            // data[0] is the shared userDetails filled in by registration.
            String rsp = WebServiceHelper.Registration(data[0]);
            return rsp;
        }

        @Override
        protected void onPostExecute(String result)
        {
            if (this.dialog.isShowing()) {
                this.dialog.dismiss();
            }
            // A null reply is treated as a connectivity problem.
            if(result != null)
            {
                // Replies are matched by substring, and "1" is tested first, so any reply
                // containing a 1 counts as success even if it also contains a 0. The "2" branch
                // needs the reply to be exactly "2" after trimming. Anything else, such as "3",
                // gets the generic failure toast.
                if (result.contains("1"))
                {
                    String aesKey = "";
                    String userId = "";
                    // Example: "1,k,u" splits into three parts, giving aesKey "k" and userId "u".
                    // With fewer than three parts, both stay empty.
                    String[] param = result.split(",");

                    if(param.length > 2){
                        aesKey = param[1];
                        userId = param[2];
                    }

                    try {
                        // Opens the OTP dialog. Any exception is shown as a toast instead of
                        // crashing the activity.
                        confirmOtp();

                    } catch (Exception e) {
                        Toast.makeText(SignupActivity.this, "ERROR-Exception: कुछ त्रुटि !" +e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                }
                else if(result.contains("0")){
                    // The mobile number is already registered. A toast plus a non-cancelable alert
                    // are shown; OK opens the login screen and finishes this activity, so Back
                    // does not return to the form.
                    Toast.makeText(SignupActivity.this, "आपका मोबाइल नंबर पंजीकृत है | कृपया अपने पंजीकृत मोबाइल नंबर से लॉग इन  करे  !", Toast.LENGTH_LONG).show();
                    try {
                        AlertDialog.Builder builder_alert =
                                new AlertDialog.Builder(SignupActivity.this);
                        builder_alert.setIcon(R.drawable.alert);
                        builder_alert.setTitle("अलर्ट");
                        builder_alert.setCancelable(false);
                        builder_alert.setMessage("आपका मोबाइल नंबर पंजीकृत है | कृपया अपने पंजीकृत मोबाइल नंबर से लॉग इन  करे |");
                        builder_alert.setPositiveButton("OK",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        Intent i = new Intent(SignupActivity.this,LoginNewActivity.class);
                                        startActivity(i);
                                        finish();

                                    }
                                });
                        Dialog d = builder_alert.create();

                        // The animation style is set on the dialog window before it is shown.
                        d.getWindow().getAttributes().windowAnimations = R.style.alert_animation;
                        d.show();
                    } catch (Exception e) {

                    }

                }
                else if(result.trim().equalsIgnoreCase("2")){
                    Toast.makeText(SignupActivity.this, "!! ओटीपी भेजने में विफल। !! आपका पंजीकरण असफल रहा है",
                            Toast.LENGTH_SHORT).show();
                }
                else{
                    Toast.makeText(SignupActivity.this, "!! URT !! आपका पंजीकरण असफल रहा है",
                            Toast.LENGTH_SHORT).show();
                }
            }
            else{
                Toast.makeText(SignupActivity.this, "अपने इंटरनेट कनेक्शन की जाँच करें और पुन: प्रयास करें : ",Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Each call dismisses the previous dialog, inflates and shows a new one and rebinds et_OTP and
     * the OTP buttons to it.
     * confirm_reg_OTP therefore reads the newest dialog's input.
     */
    private void confirmOtp() {

        final LayoutInflater factory = LayoutInflater.from(SignupActivity.this);
        final View signPopup = factory.inflate(R.layout.reg_otponfirm, null);

        buttonConfirm_OTP = signPopup.findViewById(R.id.buttonConfirmpotp);

        buttonResend_OTP = signPopup.findViewById(R.id.btn_resendotp);

        viewmobile = signPopup.findViewById(R.id.viewmobile);
        et_OTP = signPopup.findViewById(R.id.et_OTP);


        // Masks each word character that has at least four more after it. For example,
        // "9876543210" becomes "******3210".
        showmobile = MobileNumber.replaceAll("\\w(?=\\w{4})", "*");

        // The message shows the full number as entered.
        viewmobile.setText(" OTP मोबाइल नंबर: " +MobileNumber+ " पर भेजा गया | कृपया अपना मोबाइल नंबर वेरीफाई करने के लिए ओटीपी दर्ज करें |");

        AlertDialog.Builder builder = new AlertDialog.Builder(SignupActivity.this);
        builder.setView(signPopup);
        // Back and outside touches do not close this dialog. It closes only when a later
        // confirmOtp call replaces it or reg_user_otp succeeds.
        builder.setCancelable(false);

        if (d1 != null) {
            d1.dismiss();
        }
        d1 = builder.create();
        d1.show();

        // Listeners are attached to this dialog's buttons after it is shown; they use the et_OTP
        // field bound just above.
        buttonConfirm_OTP.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                confirm_reg_OTP();
            }});

        buttonResend_OTP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keeps the signup details on the shared userDetails; confirm_reg_OTP saves them.
                userDetails
                        .setMobileNumber(MobileNumber);

                new registrion_resend_otp().execute(userDetails);

            }
        });




    }


    /**
     * Asks the web service to send a fresh OTP for the details held in userDetails, with its own
     * progress dialog.
     */
    private class registrion_resend_otp extends AsyncTask<UserDetails, Void, String> {

        private final ProgressDialog dialog = new ProgressDialog(SignupActivity.this);
        private final AlertDialog alertDialog = new AlertDialog.Builder(SignupActivity.this)
                .create();

        @Override
        protected void onPreExecute() {
            this.dialog.setCanceledOnTouchOutside(false);
            this.dialog.setMessage("Authenticating...");
            this.dialog.show();
        }

        @Override
        protected String doInBackground(UserDetails... data) {

            String rsp = WebServiceHelper.reg_user_otp(data[0]);
            return rsp;
        }

        @Override
        protected void onPostExecute(String result) {
            if (this.dialog.isShowing()) {
                this.dialog.dismiss();
            }

            if (result != null) {
                // "1" is tested before "0" and "2". A non-null reply containing none of them shows
                // nothing, and the current dialog stays open.
                if (result.contains("1")) {
                    try {
                        Toast.makeText(
                                SignupActivity.this,
                                "OTP आपके रजिस्टर्ड मोबाइल नंबर पर भेजा गया  !   ",
                                Toast.LENGTH_SHORT).show();

                        // Rebuilds the OTP dialog, so any code typed in the previous dialog is
                        // discarded.
                        confirmOtp();

                    } catch (Exception e) {
                        Toast.makeText(SignupActivity.this, "Error" + e.getMessage(),
                                Toast.LENGTH_SHORT).show();
                    }

                } else if (result.contains("0")) {
                    Toast.makeText(
                            SignupActivity.this,
                            "OTP भेजने में बिफल ! ",
                            Toast.LENGTH_SHORT).show();
                } else if (result.contains("2")) {
                    Toast.makeText(
                            SignupActivity.this,
                            "यूजर आईडी गलत है ",
                            Toast.LENGTH_SHORT).show();
                }
            } else {
                // A null reply is reported as the server being busy; the OTP dialog stays open.
                Toast.makeText(SignupActivity.this, "सर्वर बिजी है !", Toast.LENGTH_LONG).show();

            }

        }
    }



    public void confirm_reg_OTP () {
        // Cleared first so a value from an earlier attempt can't be sent if reading the field
        // fails.
        reg_OTP = "";
        View focusView = null;
        boolean cancel = false;

        reg_OTP = et_OTP.getText().toString();

        // Only emptiness is checked here; whether the code is correct is left to the server reply.
        if (TextUtils.isEmpty(reg_OTP))
        {
            et_OTP.setError("अपना OTP डालें |");
            focusView = et_OTP;
            cancel = true;
        }

        if (cancel) {
            focusView.requestFocus();
        } else {

            // The OTP is added to userDetails, which still holds the profile from registration, so
            // the server receives both together.
            userDetails
                    .setRegister_otp(reg_OTP);

            new reg_user_otp().execute(userDetails);
        }

    }
    private class reg_user_otp extends AsyncTask<UserDetails, Void, String> {

        private final ProgressDialog dialog = new ProgressDialog(SignupActivity.this);
        private final AlertDialog alertDialog = new AlertDialog.Builder(SignupActivity.this)
                .create();

        @Override
        protected void onPreExecute() {
            this.dialog.setCanceledOnTouchOutside(false);
            this.dialog.setMessage("Loading...");
            this.dialog.show();
        }

        @Override
        protected String doInBackground(UserDetails... data) {

            String rsp = WebServiceHelper.registration_otp(data[0]);
            return rsp;
        }

        @Override
        protected void onPostExecute(String result) {
            if (this.dialog.isShowing()) {
                this.dialog.dismiss();
            }
            // Logs the raw reply, including null.
            Log.d("Responseval", "" + result);
            if (result != null) {
                // On success, the helper opened in onCreate is closed and replaced by one on the
                // application context for the insert. That helper is closed afterwards, leaving
                // localDBHelper closed.
                if (result.contains("1")) {
                    localDBHelper.close();
                    localDBHelper = new DataBaseHelper(getApplicationContext());

                    long rsp = localDBHelper.insertUserDetails_New(userDetails);
                    localDBHelper.close();

                    // Each key is written in its own edit with commit(), which writes
                    // synchronously on the main thread. These writes happen before the insert
                    // result is checked, so they are stored even when the insert returns zero or
                    // less.
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
                            .putString("MobileNumber", userDetails.getMobileNumber()).commit();
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
                            .putString("Designition", userDetails.getDesignation()).commit();
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
                            .putString("Name", userDetails.getName()).commit();
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
                            .putString("Dist_Name", userDetails.getDist_Name()).commit();
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
                            .putString("Dist_Code", userDetails.getDist_Code()).commit();
                    PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
                            .putString("Thana_Name", userDetails.getThana()).commit();

                    // Only a positive result from insertUserDetails_New closes the dialog and
                    // opens the home screen, finishing this activity. Otherwise the dialog stays
                    // open with no message.
                    if (rsp > 0) {
                        d1.dismiss();
                        Intent intent = new Intent(SignupActivity.this, HomeActivity.class);
                        startActivity(intent);
                        finish();
                    }

                } else if (result.contains("0")) {
                    Toast.makeText(
                            SignupActivity.this,
                            "Wrong OTP",
                            Toast.LENGTH_SHORT).show();
                } else if (result.contains("2")) {
                    Toast.makeText(
                            SignupActivity.this,
                            " OTP does not match",
                            Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(SignupActivity.this, "Wrong OTP ", Toast.LENGTH_LONG)
                            .show();
                }
            }

        }
    }

}
