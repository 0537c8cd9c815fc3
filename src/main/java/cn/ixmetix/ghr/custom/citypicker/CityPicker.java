/*
 * Loads provinces and their cities once from a JSON asset and shows them in two NumberPickers side
 * by side. provinceList and the code-to-cities map stay fixed; cityList is replaced whenever the
 * province changes. Picker values are indexes into those lists, so fill must always set each
 * picker's range to match its list, and getpick reads both indexes back.
 */
package cn.ixmetix.ghr.custom.citypicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 省市选择器：左边选省，右边选该省的市，数据来自assets/area.json
 * （"area0"是省的列表，"area1"按省的编码给出市的列表）
 */
public class CityPicker extends LinearLayout {

    private NumberPicker provincePicker;
    private NumberPicker cityPicker;
    private List<Cityinfo> provinceList;
    private HashMap<String, List<Cityinfo>> cityMap;
    private List<Cityinfo> cityList;

    public CityPicker(Context context) {
        this(context, null);
    }

    public CityPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);

        // A read failure gives an empty string, which leaves both parsed structures empty instead
        // of throwing.
        String json = AssetReader.readAsString(context, "area.json");
        JsonParser parser = new JsonParser();
        provinceList = parser.parseCityList(json, "area0");
        cityMap = parser.parseCityMap(json, "area1");

        provincePicker = new NumberPicker(context);
        cityPicker = new NumberPicker(context);
        // Stops the pickers' inner text fields from taking focus, so values cannot be typed and no
        // soft keyboard appears.
        provincePicker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        cityPicker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        // Width 0 with weight 1 splits the row equally between the two pickers.
        addView(provincePicker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(cityPicker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        fill(provincePicker, provinceList);
        provincePicker.setOnValueChangedListener((picker, oldVal, newVal) -> updateCities());
        // Fills the city picker for the province selected first, index 0.
        updateCities();
    }

    /**
     * 按当前选中的省刷新市的列表
     */
    private void updateCities() {
        // Reset first so a province with no entry in cityMap shows an empty city picker, not the
        // previous province's cities.
        cityList = new ArrayList<>();
        if (!provinceList.isEmpty()) {
            // The picker value is an index; the province id at that index keys cityMap, e.g. index
            // 0 → "440000" → its cities.
            List<Cityinfo> cities = cityMap.get(provinceList.get(provincePicker.getValue()).getId());
            if (cities != null) {
                // Uses the map's list as is; it is only read.
                cityList = cities;
            }
        }
        fill(cityPicker, cityList);
    }

    private static void fill(NumberPicker picker, List<Cityinfo> list) {
        String[] names = new String[list.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = list.get(i).getName();
        }
        // 先清掉旧的显示值，否则新的最大值超出旧数组时会越界
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        // An empty list still gets the range 0..0, since NumberPicker needs max >= min.
        picker.setMaxValue(Math.max(names.length - 1, 0));
        picker.setValue(0);
        // For an empty list, null leaves the picker showing the number 0 instead of a name.
        picker.setDisplayedValues(names.length > 0 ? names : null);
    }

    /**
     * 当前选择的省市，键为province、city、province_id、city_id
     */
    public Map<String, String> getpick() {
        // Keys are left out when the matching list is empty, so callers must handle a map without
        // province or city entries.
        Map<String, String> result = new HashMap<>();
        if (!provinceList.isEmpty()) {
            Cityinfo province = provinceList.get(provincePicker.getValue());
            result.put("province", province.getName());
            result.put("province_id", province.getId());
        }
        if (!cityList.isEmpty()) {
            Cityinfo city = cityList.get(cityPicker.getValue());
            result.put("city", city.getName());
            result.put("city_id", city.getId());
        }
        return result;
    }

    /**
     * 解析area.json。省、市都写成 {"id": 编码, "name": 名称}
     */
    public static class JsonParser {

        /**
         * key 对应一个数组，如 "area0": [{"id":"440000","name":"广东省"}, ...]
         */
        public List<Cityinfo> parseCityList(String json, String key) {
            List<Cityinfo> list = new ArrayList<>();
            try {
                // A missing key or malformed JSON leaves the empty list; the error is only
                // printed.
                list = toList(new JSONObject(json).getJSONArray(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return list;
        }

        /**
         * key 对应一个对象，按省的编码给出市的数组，如 "area1": {"440000": [{"id":"440300","name":"深圳市"}, ...]}
         */
        public HashMap<String, List<Cityinfo>> parseCityMap(String json, String key) {
            HashMap<String, List<Cityinfo>> map = new HashMap<>();
            try {
                JSONObject object = new JSONObject(json).getJSONObject(key);
                Iterator<String> codes = object.keys();
                while (codes.hasNext()) {
                    String code = codes.next();
                    // Each key is a province id; HashMap drops the JSON order, which does not
                    // matter because lookups go by id.
                    map.put(code, toList(object.getJSONArray(code)));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return map;
        }

        private static List<Cityinfo> toList(JSONArray array) throws JSONException {
            List<Cityinfo> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                // getString throws on a missing id or name: parseCityList then returns an empty
                // list, while parseCityMap keeps the provinces added before the failure.
                list.add(new Cityinfo(item.getString("id"), item.getString("name")));
            }
            return list;
        }
    }
}
