/*
 * Defines the fixed set of lesson categories. Each carries a title and icon resource, a numeric
 * id, a sort order, a learning track and a premium flag, and some also carry a target language and
 * a purchase key. The static helpers work on these constants together with DefaultCategory's:
 * getAll merges and sorts them, and findById, listForTrack and groupByTrack each start from that
 * merged list. groupByTrack also checks PhraseContainer so it can drop categories without phrases
 * before it splits the sorted list into per-track runs. Locking depends on the target culture from
 * CultureHelper, and visibility also depends on purchase state from ProductHelper and per-category
 * unlocks from BillChecker.
 */
package simply.learn.model;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import simply.learn.BuildConfig;
import simply.learn.english.R;
import simply.learn.logic.billing.BillChecker;
import simply.learn.logic.helper.CultureHelper;
import simply.learn.logic.helper.ProductHelper;
import simply.learn.logic.logging.Toaster;

import static java.util.Arrays.asList;
import static simply.learn.model.Language.CHINESE;
import static simply.learn.model.Language.GERMAN;
import static simply.learn.model.Language.KOREAN;
import static simply.learn.model.Language.SPANISH;
import static simply.learn.model.Language.THAI;
import static simply.learn.model.LearningTrack.BEGINNER_TRACK;
import static simply.learn.model.LearningTrack.EXPERT_TRACK;
import static simply.learn.model.LearningTrack.FAN_TRACK;
import static simply.learn.model.LearningTrack.TRAVELLER_ADVANCED_TRACK;
import static simply.learn.model.LearningTrack.TRAVELLER_BASICS_TRACK;

/**
 * Lesson categories, grouped by learning track.
 */
public enum LessonCategory implements Category {

    //Fan-Tracks
    SONGKRAN(R.string.songkran, R.drawable.songkran, 1001, 10, FAN_TRACK, false, THAI, "songkran"),
    BANGKOK(R.string.bangkok, R.drawable.bangkok, 17, 20, FAN_TRACK, true, THAI, "bangkok"),
    THAI_CUISINE(R.string.thai_cuisine, R.drawable.thai_dishes, 18, 30, FAN_TRACK, true, THAI, "thai_cuisine"),
    THAI_SWEETS(R.string.thai_sweets, R.drawable.thai_sweets, 19, 40, FAN_TRACK, true, THAI, "thai_sweets"),
    ISAN(R.string.isan, R.drawable.isan, 20, 50, FAN_TRACK, true, THAI, "isan"),
    THAI_CONSONANTS(R.string.thai_consonants, R.drawable.thai_consonants, 21, 60, FAN_TRACK, true, THAI, "thai_consonants"),
    THAI_VOWELS(R.string.thai_vowels, R.drawable.thai_vowels, 22, 70, FAN_TRACK, true, THAI, "thai_vowels"),

    CHINESE_DISHES(R.string.chinese_dishes, R.drawable.chinese_dishes, 40, 10, FAN_TRACK, true, CHINESE, "chinese_dishes"),
    CHINESE_SNACKS(R.string.chinese_snacks, R.drawable.chinese_snacks, 41, 20, FAN_TRACK, true, CHINESE, "chinese_snacks"),
    CHINESE_DRINKS(R.string.chinese_drinks, R.drawable.chinese_beer, 42, 30, FAN_TRACK, true, CHINESE, "chinese_drinks"),
    CHINESE_SWEETS(R.string.chinese_sweets, R.drawable.chinese_sweets, 43, 40, FAN_TRACK, true, CHINESE, "chinese_sweets"),
    CHINESE_PLACES(R.string.chinese_places, R.drawable.bangkok, 44, 50, FAN_TRACK, true, CHINESE, "chinese_places"),
    CHINESE_WISHES(R.string.chinese_wishes, R.drawable.wishes, 45, 60, FAN_TRACK, true, CHINESE, "chinese_newyear_wishes"),
    CHINESE_NEWYEAR(R.string.chinese_newyear, R.drawable.new_year, 46, 70, FAN_TRACK, true, CHINESE, "chinese_newyear"),

    GERMAN_CUISINE(R.string.german_cuisine, R.drawable.german_dishes, 30, 10, FAN_TRACK, true, GERMAN, "german_cuisine"),
    GERMAN_DESSERTS(R.string.german_desserts, R.drawable.german_sweets, 31, 20, FAN_TRACK, true, GERMAN, "german_desserts"),
    GERMAN_DRINKS(R.string.german_drinks, R.drawable.german_beer, 33, 30, FAN_TRACK, true, GERMAN, "german_drinks"),
    GERMAN_SLANG(R.string.german_slang, R.drawable.german_slang, 32, 40, FAN_TRACK, true, GERMAN, "german_slang"),
    GERMAN_ALPHABET(R.string.german_alphabet, R.drawable.german_alphabetical, 34, 50, FAN_TRACK, true, GERMAN, "german_alphabet"),

    /**
     * Placed on the beginner track with order 11, so it falls between NUMBERS (10) and
     * TIME_AND_DATE (20). listForTrack returns it only when the target culture is Korean.
     */
    KOREAN_NUMBERS(R.string.ios_korean_numbers2, R.drawable.numbers, 5, 11, BEGINNER_TRACK, false, KOREAN, null),

    MEXICAN_FOOD(R.string.mexican_food, R.drawable.mexican_dishes, 52, 10, FAN_TRACK, true, SPANISH, "mexican_food"),
    MEXICAN_DRINKS(R.string.mexican_drinks, R.drawable.mexican_beer, 50, 20, FAN_TRACK, true, SPANISH, "mexican_drinks"),
    MEXICAN_SWEETS(R.string.mexican_sweets, R.drawable.mexican_sweets, 51, 30, FAN_TRACK, true, SPANISH, "mexican_sweets"),

    /**
     * These entries and ALL_PHRASES have a null track, so listForTrack never returns them.
     * groupByTrack keeps all three even when no phrase belongs to them.
     */
    FAVORITE(R.string.favorite, R.drawable.favorite, 10000, 10, null, false),
    FAILED_IN_QUIZ(R.string.failed_in_quiz, R.drawable.to_review, 10001, 20, null, false),

    // begin travellers phrasebook categories

    //beginner
    NUMBERS(R.string.numbers, R.drawable.numbers, 1, 10, BEGINNER_TRACK, false),
    /**
     * The bare null selects the seven-argument constructor, so the key still passes through
     * CultureHelper.toStringValue and language stays null.
     */
    TIME_AND_DATE(R.string.timeanddate, R.drawable.timeanddate, 111, 20, BEGINNER_TRACK, false, null),
    CONVERSATION(R.string.basic_conversation, R.drawable.conversation, 100, 30, BEGINNER_TRACK, false),

    GREETINGS(R.string.greetings, R.drawable.greetings, 101, 10, TRAVELLER_BASICS_TRACK, false),
    DIRECTIONS(R.string.directions, R.drawable.directions, 102, 20, TRAVELLER_BASICS_TRACK, false),
    DIRECTIONS_WORD(R.string.directions_words, R.drawable.direction_word, 110, 30, TRAVELLER_BASICS_TRACK, false),
    EATING_OUT(R.string.eating_out, R.drawable.eatingout, 104, 40, TRAVELLER_BASICS_TRACK, false, null),
    SIGHTSEEING(R.string.sightseeing, R.drawable.sight, 106, 50, TRAVELLER_BASICS_TRACK, false, null),
    SHOPPING(R.string.shopping, R.drawable.shopping, 105, 60, TRAVELLER_BASICS_TRACK, false, null),
    EMERGENCY(R.string.emergency, R.drawable.emergency, 108, 70, TRAVELLER_BASICS_TRACK, false, null),
    ACCOMMODATION(R.string.accommodation, R.drawable.accommodation, 103, 80, TRAVELLER_BASICS_TRACK, false, null),

    //traveller advanced
    ADV_CONVERSATION(R.string.adv_conversation, R.drawable.advanced_conversation, 200, 10, TRAVELLER_ADVANCED_TRACK, true, "conversation"),
    HEALTH(R.string.health, R.drawable.health, 109, 20, TRAVELLER_ADVANCED_TRACK, true, "health"),
    BORDER_CROSSING(R.string.border_crossing, R.drawable.border, 120, 30, TRAVELLER_ADVANCED_TRACK, true, "border"),
    QUESTIONS(R.string.questions, R.drawable.questions, 14, 40, TRAVELLER_ADVANCED_TRACK, true, "questions"),
    PLACES(R.string.places, R.drawable.places, 15, 50, TRAVELLER_ADVANCED_TRACK, true, "places"),
    FOOD(R.string.food, R.drawable.food, 6, 60, TRAVELLER_ADVANCED_TRACK, true, "food"),
    VEGETABLES(R.string.vegetables, R.drawable.vegetables, 8, 70, TRAVELLER_ADVANCED_TRACK, true, "vegetables"),
    FRUITS(R.string.fruits, R.drawable.fruits, 7, 80, TRAVELLER_ADVANCED_TRACK, true, "fruits"),
    COLORS(R.string.colors, R.drawable.colors, 2, 90, TRAVELLER_ADVANCED_TRACK, true, "colors"),

    //expert
    ROMANCE(R.string.romance, R.drawable.romance, 107, 10, EXPERT_TRACK, true, "romance"),
    ROMANCE2(R.string.romance2, R.drawable.romance2, 201, 20, EXPERT_TRACK, true, "romance2"),
    POST_OFFICE(R.string.post_office, R.drawable.post, 122, 30, EXPERT_TRACK, true, "post"),
    PHONE_AND_INTERNET(R.string.phoneandinternet, R.drawable.phone, 123, 40, EXPERT_TRACK, true, "phone"),
    BANKING(R.string.banking, R.drawable.banking, 124, 50, EXPERT_TRACK, true, "banking"),
    OCCUPATIONS(R.string.occupations, R.drawable.occupations, 13, 60, EXPERT_TRACK, true, "occupations"),
    BUSINESS_TALK(R.string.business_talk, R.drawable.business_talk, 202, 70, EXPERT_TRACK, true, "business"),
    HOBBIES(R.string.hobbies, R.drawable.hobbies, 16, 80, EXPERT_TRACK, true, "hobbies"),

    FEELINGS(R.string.feelings, R.drawable.feelings, 10, 90, EXPERT_TRACK, true, "feelings"),
    BODY(R.string.body, R.drawable.body, 9, 100, EXPERT_TRACK, true, "body"),
    ANIMALS(R.string.animals, R.drawable.animals, 12, 110, EXPERT_TRACK, true, "animals"),
    FAMILY(R.string.family, R.drawable.family, 4, 120, EXPERT_TRACK, true, "family"),
    COUNTRIES(R.string.countries, R.drawable.countries, 3, 130, EXPERT_TRACK, true, "countries"),

    //everything
    ALL_PHRASES(R.string.all_phrases, R.drawable.all, 199, 30, null, false);

    /**
     * String resource id, resolved in getLocalizedName against the caller's Context.
     */
    private int titleRes;

    private int iconRes;

    /**
     * Matched by findById. Within this enum no two constants share an id.
     */
    private int id;

    /**
     * Position inside a track, usually stepping by 10 from 10 in each group, e.g. BANGKOK 20 after
     * SONGKRAN 10.
     */
    private int order;

    /**
     * Raw premium flag returned by isLocked unless the culture exemption in that method applies.
     */
    private boolean premium;

    private LearningTrack track;

    /**
     * Set only by the eight-argument constructor and null for every other constant.
     */
    private Language language;

    /**
     * Stays null for constants built with the six-argument constructor. The eight-argument
     * constructor stores it unchanged.
     */
    private String iapKey;

    /**
     * Builds a new list on each call from this enum's constants plus DefaultCategory's, sorted by
     * OrderComparator, so callers may change it freely.
     */
    public static List<Category> getAll() {
        List<Category> categories = new ArrayList<>();
        categories.addAll(Arrays.asList(values()));
        categories.addAll(Arrays.asList(DefaultCategory.values()));
        Collections.sort(categories, new OrderComparator());
        return categories;
    }

    @Override
    public LearningTrack getGroup() {
        return track;
    }

    @Override
    public String getKey() {
        return iapKey;
    }

    /**
     * Scans the merged, sorted list and returns the first category with the id, or null when none
     * matches. If a DefaultCategory shared an id, the one sorted first would win.
     */
    public static Category findById(int id) {
        List<Category> categories = getAll();
        for (Category category : categories) {
            if (category.getId() == id) {
                return category;
            }
        }
        return null;
    }

    /**
     * Keeps categories whose track equals the given one, in getAll's order. A null track matches
     * nothing, because categories without a group are skipped.
     */
    public static List<Category> listForTrack(@NonNull Context c, LearningTrack track) {
        List<Category> result = new ArrayList<>();
        List<Category> all = getAll();
        for (Category category : all) {
            if (category.getGroup() != null && category.getGroup().equals(track)) {

                // Read anew for each category that matches the track, though only the Korean check
                // below uses it.
                Language culture = CultureHelper.getTargetCulture(c);

                // Compares the constant's string form, so a category is recognised by its enum
                // name rather than by identity.
                if (String.valueOf(category).equals("KOREAN_NUMBERS")) {
                    if (culture.equals(KOREAN)) {
                        result.add(category);
                    }
                } else {
                    result.add(category);
                }
            }
        }
        return result;
    }

    /**
     * Returns a track-to-categories map in TrackComparator order, after pruning categories with no
     * phrases and optionally FAVORITE.
     */
    public static Map<LearningTrack, List<Category>> groupByTrack(boolean excludeFavorite) {
        List<Category> all = new ArrayList<>(getAll());
        // drop categories that have no phrases
        for (Iterator<Category> it = all.iterator(); it.hasNext(); ) {
            Category category = it.next();
            boolean removable = true;
            // Walks the whole phrase container for each category until a phrase of that category
            // turns up, so the cost grows with categories times phrases.
            for (Phrase ph : PhraseContainer.getInstance()) {
                if (category.equals(ph.getCategory())) {
                    removable = false;
                    break;
                }
            }
            // The three special categories survive pruning even when no phrase names them.
            if (removable && !asList(FAVORITE, ALL_PHRASES, FAILED_IN_QUIZ).contains(category)) {
                it.remove();
            }
        }
        if (excludeFavorite) {
            // leave out the FAVORITE category
            for (Iterator<Category> it = all.iterator(); it.hasNext(); ) {
                Category cat = it.next();
                if (FAVORITE.equals(cat)) {
                    it.remove();
                }
            }
        }

        // Insertion order fixes the map's key order, so tracks come out in the order
        // TrackComparator sorted them.
        Map<LearningTrack, List<Category>> categories = new LinkedHashMap<>();
        Collections.sort(all, new TrackComparator());
        // Start index of the run that has not been stored yet.
        int last = 0;
        for (int i = 0; i < all.size(); i++) {
            LearningTrack group = all.get(i).getGroup();
            if (i > 0) {
                LearningTrack lastGroup = all.get(i - 1).getGroup();
                // A category with a null group never starts a new run; it joins the run before it.
                // A non-null group after a null one does split and stores the earlier run under a
                // null key.
                if (group != null && !group.equals(lastGroup)) {
                    // The stored lists are subList views of the local list, which is not changed
                    // after this point.
                    categories.put(lastGroup, all.subList(last, i));
                    last = i;
                }
                // Example: with groups A, A, B, index 2 first stores A as indices 0 to 1, sets
                // last to 2, and then stores B as index 2. With A, B, B, index 1 stores A, and
                // index 2 stores indices 1 to 2 under B.
                if (i == all.size() - 1) {
                    // On the last index the final run, including the current element, is stored
                    // under its own group when it starts here, else under the previous element's.
                    categories.put(last == i ? group : lastGroup, all.subList(last, all.size()));
                }
            }
        }
        return categories;
    }

    /**
     * Full form: the only constructor that sets language, and it keeps iapKey exactly as given.
     */
    LessonCategory(int titleRes, int iconRes, int id, int order, LearningTrack track, boolean premium, Language language, String iapKey) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.id = id;
        this.order = order;
        this.track = track;
        this.premium = premium;
        this.language = language;
        this.iapKey = iapKey;
    }

    /**
     * Leaves language null, logs the raw key together with BuildConfig.CULTURE's language code,
     * and stores the key converted by CultureHelper.toStringValue.
     */
    LessonCategory(int titleRes, int iconRes, int id, int order, LearningTrack track, boolean premium, String iapKey) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.id = id;
        this.track = track;
        this.premium = premium;
        this.order = order;
        Toaster.log("Category: ", "iap " + iapKey + ", Flavor_platform google, BuildConfig.CULTURE.getLanguageCode() " + BuildConfig.CULTURE.getLanguageCode());
        this.iapKey = CultureHelper.toStringValue(iapKey);
    }

    /**
     * Leaves both language and iapKey at their null defaults.
     */
    LessonCategory(int titleRes, int iconRes, int id, int order, LearningTrack track, boolean premium) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.id = id;
        this.track = track;
        this.premium = premium;
        this.order = order;
    }

    /**
     * When the target culture is Thai or German, the five listed categories are never locked.
     * Every other case returns the premium flag, e.g. HEALTH is locked and GREETINGS is not.
     */
    @Override
    public boolean isLocked(Context context) {
        Language culture = CultureHelper.getTargetCulture(context);
        List<Language> requirePremiumCultures = asList(THAI, GERMAN);
        List<LessonCategory> languageIndependedCategories = asList(ROMANCE, COLORS, COUNTRIES, FAMILY, POST_OFFICE);
        if (requirePremiumCultures.contains(culture) && languageIndependedCategories.contains(this)) {
            return false;
        }
        return premium;
    }

    @Override
    public String getLocalizedName(Context context) {
        return context.getString(titleRes);
    }

    @Override
    public int getIcon() {
        return iconRes;
    }

    @Override
    public int getOrder() {
        return order;
    }

    @Override
    public int getId() {
        return id;
    }

    /**
     * Delegates to isAvailable with this category.
     */
    @Override
    public boolean isVisible(Context context) {
        return isAvailable(context, this);
    }

    /**
     * Returns true only when ProductHelper reports no purchased product, the category reports
     * itself locked, and BillChecker does not list it as unlocked. Otherwise it returns false.
     */
    protected static boolean isAvailable(Context c, Category category) {
        // Despite its name, this flag holds the result of isPurchasedProduct, and a true value
        // ends the check with false.
        boolean isLocked = new ProductHelper(c).isPurchasedProduct();

        Toaster.log("Category: ", "isLocked: " + isLocked);
        if (isLocked) {
            return false;
        }

        // For example, an unpurchased HEALTH that BillChecker has not unlocked gives true, while
        // GREETINGS gives false because it is not premium.
        return category.isLocked(c) && !BillChecker.isCategoryUnlocked(c, category);
    }
}
