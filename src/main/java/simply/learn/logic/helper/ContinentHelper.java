/*
 * Finds the user's continent from a two-letter country code taken from the SIM or the mobile
 * network, looked up in the bundled data/countries.json asset. getUserCountryCode supplies the
 * code, and getUserContinent scans the JSON array for an entry whose country-code field matches.
 * isSameValue compares both sides after trimming and lower-casing. When no code is found or no
 * entry matches, the result is "Asia".
 */
package simply.learn.logic.helper;

import android.content.Context;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;

import java.util.Iterator;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import simply.learn.logic.logging.Toaster;

public class ContinentHelper {

    private FileHelper assetReader;
    private final String logTag = "ContinentHelper: ";
    private final String defaultContinent = "Asia";
    private final String countriesJsonPath = "data/countries.json";
    private final String countryCodeKey = "Two_Letter_Country_Code";
    private final String continentNameKey = "Continent_Name";

    public String getUserContinent(Context context) {

        assetReader = new FileHelper();

        String continent = defaultContinent;
        // A null code skips the file entirely, and the default continent is returned.
        String userCountryCode = getUserCountryCode(context);
        Toaster.log(logTag, "userCountryCode: " + userCountryCode);


        if (userCountryCode!=null) {
            //Reading the countries.json in assets file:


            try {
                String json = assetReader.readAssetText(context, countriesJsonPath);
                JSONArray obj = new JSONArray(json);


                // Every key of each country object is checked, since the match is on the key's
                // name. The break below leaves only the key loop, so later objects are still
                // scanned, and a later match for the same code replaces the continent.
                for (int i = 0; i < obj.length(); i++) {

                    JSONObject jsonObject = obj.getJSONObject(i);
                    Iterator<String> keys = jsonObject.keys();

                    while( keys.hasNext() ) {
                        String key = keys.next();
                        String keyValue = String.valueOf(jsonObject.get(key));

                        Toaster.log(logTag, "getUserContinent keyValue: " + keyValue);

                        // when country code matches to current user then take the continent name
                        if ((isSameValue(key, countryCodeKey)) && (isSameValue(keyValue, userCountryCode))) {
                            continent = String.valueOf(jsonObject.get(continentNameKey));

                            break;
                        }
                    }

                }

            } catch (JSONException e) {
                // A parse error, or a matching object with no Continent_Name, ends the scan. The
                // continent found so far is kept, which is the default unless a match came first.
                e.printStackTrace();
            }

        }

        if (continent == null) {
            continent = defaultContinent;
        }

        return continent;
    }


    /**
     * Prefers the SIM country. On a CDMA phone without a valid SIM code it returns null instead of
     * asking the network; otherwise it tries the network country. Only two-letter values are kept,
     * lower-cased with Locale.US, and any exception also yields null.
     */
    public String getUserCountryCode(Context context)
    {
        String countryCodeValue = null;
        try
        {
            TelephonyManager telephonyManager = ((TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE));
            String countryCode = telephonyManager.getSimCountryIso();

            if (countryCode != null && countryCode.length() == 2)
            {
                countryCodeValue = countryCode.toLowerCase(Locale.US);
            }
            else if (telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA)
            {
                countryCodeValue = null;
            }
            else
            {
                countryCode = telephonyManager.getNetworkCountryIso();
                if (countryCode != null && countryCode.length() == 2)
                {
                    countryCodeValue = countryCode.toLowerCase(Locale.US);
                }
                else
                {
                    countryCodeValue = null;
                }
            }
        }
        catch (Exception e)
        {

        }

        return countryCodeValue;
    }

    public boolean isSameValue(@NonNull String value1, @NonNull String value2) {
        value1 = normalizeValue(value1);
        value2 = normalizeValue(value2);


        return value1.equals(value2);
    }

    public String normalizeValue(String value) {
        if (value != null) {
            value = value.trim().toLowerCase();
        }

        return value;
    }

}
