package in.nic.jhk.mukhyamantrisahayata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;

import in.nic.jhk.mukhyamantrisahayata.activity.SignupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SignupActivityTest {

    static List<String> items(ListAdapter adapter) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            items.add(adapter.getItem(i).toString());
        }
        return items;
    }

    /** Picks a district from the district list as a tap on it would. */
    static void chooseDistrict(SignupActivity activity, String name) {
        AutoCompleteTextView districts = activity.findViewById(R.id.sp_dist1);
        int position = items(districts.getAdapter()).indexOf(name);
        districts.getOnItemClickListener().onItemClick(null, null, position, position);
    }

    @Test
    public void districtsComeFromTheDatabaseAndChoosingOneSuggestsItsPoliceStations() {
        SignupActivity activity = Robolectric.setupActivity(SignupActivity.class);
        AutoCompleteTextView districts = activity.findViewById(R.id.sp_dist1);
        AutoCompleteTextView thana = activity.findViewById(R.id.et_Thana);

        List<String> names = items(districts.getAdapter());
        assertEquals(24, names.size());
        assertTrue(names.contains("Ranchi") && names.contains("Dhanbad"));
        assertFalse(thana.isEnabled());

        chooseDistrict(activity, "Ranchi");
        assertTrue(thana.isEnabled());
        assertEquals(List.of("Doranda", "Kotwali", "Lalpur", "Sukhdeonagar"), items(thana.getAdapter()));

        chooseDistrict(activity, "Dhanbad");
        assertEquals(List.of("Bank More", "Dhanbad", "Govindpur", "Jharia"), items(thana.getAdapter()));
    }
}
