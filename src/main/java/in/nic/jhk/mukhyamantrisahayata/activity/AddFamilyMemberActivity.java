/*
 * Lets a beneficiary add a family member, or edit one passed in through the "data" intent extra,
 * and upload it to a web service. onCreate binds the views, reads the BenId preference and starts
 * AddedMemberDataTask. That task's result fills data and drives setupView, which narrows the
 * beneficiary-type choices by the members already on record. The spinner listener turns each
 * selection into id and name fields. The button handler copies those fields into a
 * BenFamilyMember, checks them with validateRecordBeforeSaving, and sends the record through
 * UploadBenMemberDetail or UploadModifierdBenMemberDetail, whose network calls run off the UI
 * thread.
 */
package in.nic.jhk.mukhyamantrisahayata.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import in.nic.jhk.mukhyamantrisahayata.R;
import in.nic.jhk.mukhyamantrisahayata.database.DataBaseHelper;
import in.nic.jhk.mukhyamantrisahayata.database.WebServiceHelper;
import in.nic.jhk.mukhyamantrisahayata.entity.BenFamilyMember;
import in.nic.jhk.mukhyamantrisahayata.utility.GlobalVariables;
import in.nic.jhk.mukhyamantrisahayata.utility.Utiilties;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Acts as the shared item-selected listener for all four spinners; onItemSelected tells them apart
 * by view id.
 */
public class AddFamilyMemberActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
EditText et_member_Name;
Spinner sp_labharthi_type,sp_gendar,sp_status,sp_age;
Button btn_verify;
String version;
/**
 * Rebuilt on each button press that passes the network check, so it reflects the fields at that
 * moment; InsertIntoLocal also reads it.
 */
BenFamilyMember newEntryEntity;
LinearLayout ll_labharthi_type;
ArrayAdapter labharthi_array,gendar_array,status_array,age_array;
/**
 * Members already recorded for this beneficiary, as returned by AddedMemberDataTask; it stays null
 * until that task succeeds, and setupView, the only caller of the two count helpers, runs only
 * after it is set.
 */
ArrayList<BenFamilyMember>data;

/**
 * Full type list used for a new entry; positions 1 to 3 line up with type ids "1" to "3", though
 * the listener matches by label because setupView can swap in shorter lists.
 */
String labharthi_type[]={"-लाभार्थी का प्रकार चयन करे-",
        "आंगनवाड़ी केंद्र के बच्चे","स्तनपान कराने वाली महिला","गर्भवती महिला"};
/**
 * Same order as the three-item list setupView installs when editing a non-child member, so in that
 * mode the selected position indexes this array directly: position 1 gives type "2", position 2
 * gives type "3".
 */
String labharthi_type1[]={"-लाभार्थी का प्रकार चयन करे-",
        "स्तनपान कराने वाली महिला","गर्भवती महिला"};
/**
 * Positions 1, 2 and 3 map to gender ids "1", "2" and "3"; position 0 is a prompt.
 */
String gender[]={"-लिंग का चयन करे-","पुरुष", "महिला", "अन्य"};
/**
 * No prompt entry here: position 0 maps to status "A" and position 1 to "I", both in the listener
 * and in extractDataFromIntent.
 */
String member_status []={"हाँ","नहीं"};
/**
 * The year entries double as age ids, so an id such as "2016" is found again by its index, 3.
 */
String ageList[]={"-जन्म का साल का चयन करे-","2014", "2015", "2016", "2017", "2018", "2019"};

/**
 * Beneficiary id from the "BenId" preference; empty when the preference is absent.
 */
String userId = "";
/**
 * Stays empty for a new member; set from the intent extra in edit mode and sent with the record.
 */
String memberId = "";
    /**
     * True only when a member was passed in the intent; it picks the setupView branch and the
     * listener's position-based mapping, and it lifts the four-member limit.
     */
    Boolean isUpdate=false;
    /**
     * Selection state written by onItemSelected, or preloaded from the intent, and copied into the
     * record on save; an empty string means not chosen, which validateRecordBeforeSaving tests
     * with TextUtils.isEmpty.
     */
    String benName="";
    String benTypeId = "";
    String gendarId = "";
    String gendarName = "";
    String statusId="";
    String statusName="";
    String ageId="";
    String ageName="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_family_member);


        // Must run before anything else touches the views, since it binds them, attaches adapters
        // and then loads any edit data into them.
        initialise();
        // The child-only fields stay hidden until the type listener picks the child type.
        ll_labharthi_type.setVisibility(View.GONE);
        // AddedMemberDataTask reads the same preference key again on its own.
        SharedPreferences myPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        userId = myPreferences.getString("BenId", "");


        btn_verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Proceeds when the app is in offline mode or a connection exists; otherwise the
                // user is offered the wireless settings screen and nothing is built or sent.
                if (GlobalVariables.isOffline || Utiilties.isOnline(AddFamilyMemberActivity.this)) {
                    // Snapshot of the current selection fields and typed name, with the current
                    // date-time as entry date; memberId is empty for a new member.
                    newEntryEntity = new BenFamilyMember();
                    newEntryEntity.setBenificiaryId(userId);
                    newEntryEntity.setMemberId(memberId);
                    newEntryEntity.setBenTypeId(benTypeId);
                    newEntryEntity.setBenTypeName(benName);
                    newEntryEntity.setGendarId(gendarId);
                    newEntryEntity.setGendarName(gendarName);
                    newEntryEntity.setAgeId(ageId);
                    newEntryEntity.setAgeName(ageName);
                    newEntryEntity.setStatusId(statusId);
                    newEntryEntity.setStatusName(statusName);
                    newEntryEntity.setBenMemeberName(et_member_Name.getText().toString());
                    newEntryEntity.setEntryDate(Utiilties.getDateTime());
                }else {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(AddFamilyMemberActivity.this);
                    alertDialog.setMessage(Html.fromHtml("<font color=#000000>" + "Internet Connection is not avaliable..Please Turn ON Network Connection " + "</font>"));
                    alertDialog.setPositiveButton("Turn On Network Connection", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent settingsIntent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                            startActivity(settingsIntent);
                        }
                    });
                    // The alert animation style is set on the window's layout attributes before
                    // the dialog is shown.
                    AlertDialog alertDialog1 = alertDialog.create();
                    Window window = alertDialog1.getWindow();
                    WindowManager.LayoutParams wlp = window.getAttributes();
                    wlp.windowAnimations = R.style.alert_animation;
                    alertDialog1.show();
                    // Stops here so that neither upload runs without a network.
                    return;
                }
                // the button text marks edit mode
                if(btn_verify.getText().toString().equals("अपडेट करें")) {
                    // Validation runs after the record is built but before any upload, so a failed
                    // check only shows a prompt and leaves the form as it is.
                    if(validateRecordBeforeSaving().equalsIgnoreCase("yes"))
                    {
                        // Edit mode sends the record, including the existing memberId, to the
                        // modify service.
                        UploadModifierdBenMemberDetail task = new UploadModifierdBenMemberDetail(newEntryEntity);
                        task.execute();
                    }

                }else{

                    if(validateRecordBeforeSaving().equalsIgnoreCase("yes"))
                    {
                        // New members go to the add service.
                        UploadBenMemberDetail task = new UploadBenMemberDetail(newEntryEntity);
                        task.execute();
                    }


                }




            }
        });



        // The member list is needed before setupView can limit the type choices, so it is fetched
        // as soon as the screen opens; without a network the list is never loaded and setupView
        // does not run.
        if (GlobalVariables.isOffline || Utiilties.isOnline(this)) {
            AddedMemberDataTask task = new AddedMemberDataTask();
            task.execute();

       } else {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setMessage(Html.fromHtml("<font color=#000000>"+"Internet Connection is not avaliable..Please Turn ON Network Connection "+"</font>"));
            alertDialog.setPositiveButton("Turn On Network Connection",  new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog,int which) {
                    Intent settingsIntent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                    startActivity(settingsIntent);
                }
            });
            AlertDialog alertDialog1 = alertDialog.create();

            Window window = alertDialog1.getWindow();
            WindowManager.LayoutParams wlp = window.getAttributes();

            wlp.windowAnimations = R.style.alert_animation;
            alertDialog1.show();
        }
    }

    /**
     * Binds the views, registers this activity as listener on each spinner and fills the spinners
     * from the fixed arrays; extractDataFromIntent comes last because it sets spinner positions
     * and the button label on these views.
     */
    public void initialise(){
        sp_labharthi_type=findViewById(R.id.sp_labharthi_type);
        sp_gendar=findViewById(R.id.sp_gendar);
        sp_status=findViewById(R.id.sp_status);
        sp_age=findViewById(R.id.sp_age);

        btn_verify=findViewById(R.id.btn_verify);
        et_member_Name=findViewById(R.id.et_member_Name);
        ll_labharthi_type=findViewById(R.id.ll_labharthi_type);
        sp_labharthi_type.setOnItemSelectedListener(this);
        sp_gendar.setOnItemSelectedListener(this);
        sp_status.setOnItemSelectedListener(this);
        sp_age.setOnItemSelectedListener(this);

        labharthi_array=new ArrayAdapter<String>(this,R.layout.spinner_textview,labharthi_type);
        sp_labharthi_type.setAdapter(labharthi_array);

        gendar_array=new ArrayAdapter<String>(this,R.layout.spinner_textview,gender);
        sp_gendar.setAdapter(gendar_array);

        status_array=new ArrayAdapter<String>(this,R.layout.spinner_textview,member_status);
        sp_status.setAdapter(status_array);
        // Position 0 makes the listener set status "A" once the spinner reports its selection, so
        // a new member defaults to that status.
        sp_status.setSelection(0);

        age_array=new ArrayAdapter<String>(this,R.layout.spinner_textview,ageList);
        sp_age.setAdapter(age_array);

        extractDataFromIntent();
    }

    /**
     * In edit mode copies every field of the passed member into the selection state and moves each
     * spinner to the matching position, so the form opens filled in; with no extra nothing
     * changes.
     */
    public void extractDataFromIntent() {
        Intent intent = getIntent();
        BenFamilyMember data = (BenFamilyMember) intent.getSerializableExtra("data");
        if (data != null) {
            isUpdate = true;
            memberId = data.getMemberId();
            // This label is what the button handler checks to choose the modify upload.
            btn_verify.setText("अपडेट करें");
            benTypeId = data.getBenTypeId();
            benName=data.getBenTypeName();
            gendarId = data.getGendarId();
            gendarName=data.getGendarName();
            ageId=data.getAgeId();
            ageName=data.getAgeName();
            statusId=data.getStatusId();
            statusName=data.getStatusName();

            et_member_Name.setText(data.getBenMemeberName());

            Log.e("benTypeId",benTypeId);
            Log.e("ageId",ageId);
            Log.e("gendarId",gendarId);
            Log.e("statusId",statusId);

            // ageId is the year itself, so its position in ageList is the spinner index: "2017"
            // gives 4.
            int position = Arrays.asList(ageList).indexOf(ageId);
            sp_age.setSelection(position);
            // Gender ids "1" to "3" equal their spinner positions; any other id leaves the prompt
            // selected.
            if (gendarId.equals("1")){
                sp_gendar.setSelection(1);

            }
            else if (gendarId.equals("2")){
                sp_gendar.setSelection(2);

            }
            else if (gendarId.equals("3")){
                sp_gendar.setSelection(3);

            }
            // Status "A" is position 0 and "I" is position 1, mirroring the listener.
            if (statusId.equals("A")){
                sp_status.setSelection(0);
            }
            else if (statusId.equals("I")){
                sp_status.setSelection(1);

            }


        }

    }
    /**
     * True as soon as any recorded member has type "2" or "3"; setupView uses it to stop a new
     * entry from offering those types again.
     */
    Boolean isWomenMemberAdded() {
    for (BenFamilyMember dt:data) {
        if(dt.getBenTypeId().equals("2")||dt.getBenTypeId().equals("3")){
            return true;
        }
        }
        return false;
    }
    /**
     * Counts recorded members of type "1"; three or more returns true. For example, types 1, 2, 1,
     * 1 give a count of 3 and block further children.
     */
    Boolean isMaxChilAdded() {
        int count = 0;
        for (BenFamilyMember dt:data) {
            if(dt.getBenTypeId().equals("1")) {
                count++;
            }
        }

        Log.e("child",""+count);
        if (count>=3){
            return true;
        }

        return false;
    }

    /**
     * Runs after the member list arrives. In edit mode it keeps the member's type class: a child
     * stays locked on the child entry, while a type "2" or "3" member gets the two entries for
     * those ids. For a new entry it removes choices already used up; the checks run in order, so
     * when both hold, the later adapter is the one shown.
     */
    void setupView(){

       if(isUpdate){

           if(benTypeId.equals("1")){
               // Position 1 of the full list is the child type; disabling the spinner keeps it
               // from changing.
               sp_labharthi_type.setSelection(1);
               sp_labharthi_type.setEnabled(false);
           }
           else {
               String labharthi_type[]={"-लाभार्थी का प्रकार चयन करे-",
                       "स्तनपान कराने वाली महिला","गर्भवती महिला"};

               // The new adapter uses the same order as labharthi_type1, which the listener relies
               // on in this mode.
               labharthi_array=new ArrayAdapter<String>(this,R.layout.spinner_textview,labharthi_type);
               sp_labharthi_type.setAdapter(labharthi_array);

               if(benTypeId.equals("2")){
                   sp_labharthi_type.setSelection(1);
               }
               else if(benTypeId.equals("3")){
                   sp_labharthi_type.setSelection(2);
               }
           }
       }else{
            // Leaves only the child entry once a type "2" or "3" member exists.
            if(isWomenMemberAdded()==true){
                String labharthi_type[]={"-लाभार्थी का प्रकार चयन करे-",
                        "आंगनवाड़ी केंद्र के बच्चे"};

                labharthi_array=new ArrayAdapter<String>(this,R.layout.spinner_textview,labharthi_type);
                sp_labharthi_type.setAdapter(labharthi_array);
            }
            // Leaves only the type "2" and "3" entries once three children exist.
            if(isMaxChilAdded()==true){
                String labharthi_type[]={"-लाभार्थी का प्रकार चयन करे-",
                        "स्तनपान कराने वाली महिला","गर्भवती महिला"};

                labharthi_array=new ArrayAdapter<String>(this,R.layout.spinner_textview,labharthi_type);
                sp_labharthi_type.setAdapter(labharthi_array);
            }

       }


    }
    /**
     * Saves newEntryEntity through DataBaseHelper; a positive row id counts as success, opens
     * HomeActivity and closes this screen, otherwise a toast is shown and the form stays.
     */
    private  void InsertIntoLocal(){

        DataBaseHelper MyDb = new DataBaseHelper(AddFamilyMemberActivity.this);
        long  row = MyDb.InsertNewBenMember(AddFamilyMemberActivity.this,newEntryEntity);

        if ( row > 0) {
            Toast.makeText(getApplicationContext(),"Data saved successfully",Toast.LENGTH_LONG).show();
            Intent homeuser = new Intent(getApplicationContext(), HomeActivity.class);
            startActivity(homeuser);
            finish();

        } else {
            Toast.makeText(getApplicationContext(),"Not Sucess",Toast.LENGTH_LONG).show();

        }
    }

    /**
     * Builds a fresh record from the current fields rather than reusing newEntryEntity and updates
     * it locally; a positive result goes to HomeActivity and finishes, otherwise a toast is shown.
     */
    private void updateIntoLocal() {
        DataBaseHelper db= new DataBaseHelper(AddFamilyMemberActivity.this);
        BenFamilyMember data= new BenFamilyMember();
        data.setBenificiaryId(userId);
        data.setMemberId(memberId);
        data.setBenTypeId(benTypeId);
        data.setBenTypeName(benName);
        data.setGendarId(gendarId);
        data.setGendarName(gendarName);
        data.setAgeId(ageId);
        data.setAgeName(ageName);
        data.setStatusId(statusId);
        data.setStatusName(statusName);
        data.setBenMemeberName(et_member_Name.getText().toString());
        data.setEntryDate(Utiilties.getDateTime());

        long result = db.UpdateBenMember(AddFamilyMemberActivity.this,data);
        if (result > 0) {
            Toast.makeText(getApplicationContext(), "Data updated successfully", Toast.LENGTH_LONG).show();
            Intent homeuser = new Intent(getApplicationContext(), HomeActivity.class);
            startActivity(homeuser);
            finish();
        } else {
            Toast.makeText(getApplicationContext(),"Not Sucess",Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Returns "yes" or "no", which callers compare ignoring case. The type is always required.
     * Name, age and gender are checked, in that order, only for type "1", whose fields are the
     * ones shown in ll_labharthi_type, so types "2" and "3" pass with the type alone. The first
     * missing value shows its prompt and ends the check.
     */
    private String validateRecordBeforeSaving(){
        if(TextUtils.isEmpty(benTypeId)) {
            Toast.makeText(AddFamilyMemberActivity.this, "कृपया लाभार्थी का प्रकार का चयन करे |",Toast.LENGTH_SHORT).show();
            return "no";
        }
        else if(benTypeId.equals("1")) {
            if (TextUtils.isEmpty(et_member_Name.getText().toString()))
            {
                et_member_Name.setError("कृपया सदस्य का नाम डाले |");
                return "no";
            }
            else if(TextUtils.isEmpty(ageId)) {
                Toast.makeText(AddFamilyMemberActivity.this, "कृपया आयु का चयन करे |",Toast.LENGTH_SHORT).show();
                return "no";

            }
            else if(TextUtils.isEmpty(gendarId)) {
                Toast.makeText(AddFamilyMemberActivity.this, "कृपया लिंग का चयन करे |",Toast.LENGTH_SHORT).show();
                return "no";

            }
        }
        return "yes";
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
        // One handler serves all four spinners; position 0 is a prompt in every list except the
        // status list.
        switch (parent.getId()){
            case R.id.sp_labharthi_type:
                if(i>0) {
                        // When editing a type "2" or "3" member, the adapter mirrors
                        // labharthi_type1, so the position alone gives the name and id; benTypeId
                        // keeps a value other than "1" after each pick, so this branch stays in
                        // use.
                        if(isUpdate&&!benTypeId.equals("1"))
                        {
                            benName = labharthi_type1[i];
                            if (i == 1) {
                                // Types "2" and "3" do not use the child fields, so the name, age
                                // and gender are cleared and the panel is hidden.
                                ll_labharthi_type.setVisibility(View.GONE);
                                benTypeId = "2";
                                et_member_Name.setText("");
                                ageId = "";
                                ageName = "";
                                gendarId = "";
                                gendarName = "";

                            } else if (i == 2) {
                                benTypeId = "3";
                                ll_labharthi_type.setVisibility(View.GONE);
                                et_member_Name.setText("");
                                ageId = "";
                                ageName = "";
                                gendarId = "";
                                gendarName = "";
                            }
                        }
                        else {
                            // Otherwise the adapter may be any of the lists setupView installs, so
                            // the type is found by its label text rather than by its position.
                            benName = parent.getItemAtPosition(i).toString();

                            if (benName.equals("आंगनवाड़ी केंद्र के बच्चे")) {
                                benTypeId = "1";
                                // Only the child type shows the name, age and gender fields,
                                // matching the type "1" checks in validateRecordBeforeSaving.
                                ll_labharthi_type.setVisibility(View.VISIBLE);
                    } else if (benName.equals("स्तनपान कराने वाली महिला")) {
                        ll_labharthi_type.setVisibility(View.GONE);
                        benTypeId = "2";                        et_member_Name.setText("");
                        ageId = "";
                        ageName = "";
                        gendarId = "";
                        gendarName = "";
                    } else if (benName.equals("गर्भवती महिला")) {
                        benTypeId = "3";
                        ll_labharthi_type.setVisibility(View.GONE);
                        et_member_Name.setText("");
                        ageId = "";
                        ageName = "";
                        gendarId = "";
                        gendarName = "";
                    }
                        }
                    Log.e("bentype",benTypeId);

                }
                break;

            case R.id.sp_gendar:
                // Position 0 is the prompt, so choosing it keeps whatever gender was set before.
                if(i>0) {
                    gendarName = gender[i];
                    if (i == 1) {
                        gendarId = "1";
                    } else if (i == 2) {
                        gendarId = "2";
                    }else if (i == 3) {
                        gendarId = "3";
                    }
                    Log.e("gender",gendarId);
                }
                break;

            case R.id.sp_status:
                // The status list has no prompt, so every position, including 0, is mapped.
                if(i>=0) {
                    statusName = member_status[i];
                    if (statusName.equals("हाँ")) {
                        statusId = "A";
                    } else if (statusName.equals("नहीं")){
                        statusId = "I";
                    }
                }
                break;
                case R.id.sp_age:
                if (i>0) {
                    // The year text serves as both the name and the id.
                    ageName=ageList[i];
                    ageId=ageList[i];
                }
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Reads the installed version name, which is sent with each upload; if the package lookup
     * fails it returns the version field unchanged.
     */
    public String getAppVersion() {
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }


    /**
     * Sends an edited member to the modify service in the background, behind a progress dialog
     * that outside touches cannot dismiss.
     */
    private class UploadModifierdBenMemberDetail extends AsyncTask<String, Void, String> {
        BenFamilyMember data;
        private final ProgressDialog dialog = new ProgressDialog(AddFamilyMemberActivity.this);
        private final AlertDialog alertDialog = new AlertDialog.Builder(AddFamilyMemberActivity.this).create();
        String rowid;
        UploadModifierdBenMemberDetail(BenFamilyMember data)
        {
            super();
            this.data=data;
        }

        @Override
        protected void onPreExecute() {
            this.dialog.setCanceledOnTouchOutside(false);
            this.dialog.setMessage("UpLoading...");
            this.dialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            String version = getAppVersion();
            // Runs on a worker thread, so the network call does not block the UI.
            String response = WebServiceHelper.UploadModifiedBenMember(data,version);
            return response;
        }

        @Override
        protected void onPostExecute(String response) {
            // The dialog is closed before the response is examined, whatever the outcome.
            if (dialog.isShowing())
                dialog.dismiss();
            Log.d("Responsevalue","" + response);
            if (response != null) {
                // "1" means saved and closes the screen; "0" shows an alert and keeps the form;
                // any other text shows a toast; a null response shows a retry toast.
                if (response.equals("1")) {
                    finish();
                } else if (response.equals("0")) {
                    AlertDialog.Builder alert = new AlertDialog.Builder(AddFamilyMemberActivity.this);
                    alert.setTitle("Alert!!");
                    alert.setMessage("Record  Not Uploaded ");
                    alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {

                            dialog.dismiss();
                        }
                    });

                    alert.create().show();
                }else {
                    Toast.makeText(AddFamilyMemberActivity.this, "Your data is not uploaded Successfully ! ", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(AddFamilyMemberActivity.this, "Uploading failed...Please Try Later", Toast.LENGTH_SHORT).show();
            }
        }
    }



    /**
     * Same flow as UploadModifierdBenMemberDetail, but posts a new member through UploadBenMember.
     */
    private class UploadBenMemberDetail extends AsyncTask<String, Void, String> {
        BenFamilyMember data;
        private final ProgressDialog dialog = new ProgressDialog(AddFamilyMemberActivity.this);
        private final AlertDialog alertDialog = new AlertDialog.Builder(AddFamilyMemberActivity.this).create();
        String rowid;
        UploadBenMemberDetail(BenFamilyMember data)
        {
            super();
            this.data=data;
        }

        @Override
        protected void onPreExecute() {
            this.dialog.setCanceledOnTouchOutside(false);
            this.dialog.setMessage("UpLoading...");
            this.dialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            String version = getAppVersion();
            String response = WebServiceHelper.UploadBenMember(data,version);
            return response;
        }

        @Override
        protected void onPostExecute(String response) {
            if (dialog.isShowing())
                dialog.dismiss();
            Log.d("Responsevalue","" + response);
            if (response != null) {
                // Same response handling as the modify task: "1" closes the screen, "0" alerts,
                // and other text or null shows a toast.
                if (response.equals("1")) {
                    finish();
                } else if (response.equals("0")) {
                    AlertDialog.Builder alert = new AlertDialog.Builder(AddFamilyMemberActivity.this);
                    alert.setTitle("Alert!!");
                    alert.setMessage("Record  Not Uploaded ");
                    alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {

                            dialog.dismiss();
                        }
                    });

                    alert.create().show();
                }else {
                    Toast.makeText(AddFamilyMemberActivity.this, "Your data is not uploaded Successfully ! ", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(AddFamilyMemberActivity.this, "Uploading failed...Please Try Later", Toast.LENGTH_SHORT).show();
            }
        }
    }



    /**
     * Fetches the members already recorded for this beneficiary and applies the limits that depend
     * on them.
     */
    private class AddedMemberDataTask extends AsyncTask<String, Void, ArrayList<BenFamilyMember>> {
        private final ProgressDialog dialog = new ProgressDialog(AddFamilyMemberActivity.this);
        private final AlertDialog alertDialog = new AlertDialog.Builder(AddFamilyMemberActivity.this).create();
        AddedMemberDataTask()
        {
            super();
        }

        @Override
        protected void onPreExecute() {
            this.dialog.setCanceledOnTouchOutside(false);
            this.dialog.setMessage("Loading...");
            this.dialog.show();
        }

        @Override
        protected ArrayList<BenFamilyMember> doInBackground(String... params) {
            SharedPreferences myPreferences = PreferenceManager.getDefaultSharedPreferences(AddFamilyMemberActivity.this);
            // Read from the same preference key as userId in onCreate.
            final String benId = myPreferences.getString("BenId", "");
            return WebServiceHelper.getAddedMemberList(benId);
        }

        @Override
        protected void onPostExecute(ArrayList<BenFamilyMember> data) {
            if(dialog.isShowing()) {
                dialog.dismiss();
            }
            if (data != null) {
                // Stored on the activity so isWomenMemberAdded and isMaxChilAdded can read it in
                // setupView.
                AddFamilyMemberActivity.this.data = data;
            // A new entry is refused once four members exist; the alert cannot be dismissed by the
            // back key, and its OK button closes the screen. Edits are allowed whatever the count.
            if (!isUpdate && AddFamilyMemberActivity.this.data.size()>= 4) {

                AlertDialog.Builder alert = new AlertDialog.Builder(AddFamilyMemberActivity.this);
                alert.setTitle("माफ़ करें ");
                alert.setCancelable(false);
                alert.setMessage("4 से ज़्यदा सदस्य नहीं जोड़ सकते ");
                alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                        finish();

                    }
                });
                alert.create().show();

            }
                // Runs even when the limit alert is shown, since that alert only closes the screen
                // once OK is pressed.
                setupView();




            } else {
                // A null list is treated as a server failure; the screen closes after OK, since
                // setupView needs the list to set the type choices.
                AlertDialog.Builder alert = new AlertDialog.Builder(AddFamilyMemberActivity.this);
                alert.setTitle("Server Error");
                alert.setMessage("Try Again later!!");
                alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {

                        dialog.dismiss();
                        finish();
                    }
                });

                alert.create().show();
            }



        }
    }
}
