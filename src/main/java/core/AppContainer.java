/*
 * Holds the process-wide objects: one FilterSettings and the dictionary, parsed from the
 * dictionary.json asset into GrammaticalClass and Word objects with their meanings, translations,
 * definitions and example sentences. getInstance builds the container on first use and rebuilds it
 * when asked from a different application, and the constructor parses the whole file on the
 * calling thread. The lists are filled once and then only read: getWord and findById search them
 * linearly, and screens, the widget and tests reach them through the public fields.
 */
package core;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Scanner;

import model.Definition;
import model.ExampleSentence;
import model.GrammaticalClass;
import model.Language;
import model.Meaning;
import model.Translation;
import model.Word;

/**
 *         Objetos únicos do aplicativo: as configurações e o dicionário, lido de
 *         assets/dictionary.json.
 */
public class AppContainer {

    /**
     * Replaced by getInstance whenever the application context changes, and only under that
     * method's lock.
     */
    private static AppContainer instance = null;

    public final Context context;
    public final FilterSettings filterSettings;
    /**
     * Words in file order; WidgetProvider steps through this order, and getWord returns the first
     * word with a given id.
     */
    public final ArrayList<Word> allWords = new ArrayList<>();
    public final ArrayList<GrammaticalClass> grammaticalClasses = new ArrayList<>();

    private AppContainer(final Context context) {
        this.context = context;
        this.filterSettings = new FilterSettings(context);
        // The try-with-resources closes the Scanner, and with it the asset stream, also when
        // parsing fails.
        try (Scanner scanner = new Scanner(context.getAssets().open("dictionary.json"), "UTF-8")) {
            // The \\A delimiter matches only at the start of input, so next() returns the whole
            // file as one token.
            JSONObject dictionary = new JSONObject(scanner.useDelimiter("\\A").next());

            // The "classes" and "words" members are required: getJSONArray throws JSONException
            // when either is missing, and the catch below wraps it.
            JSONArray classes = dictionary.getJSONArray("classes");
            for (int i = 0; i < classes.length(); ++i) {
                GrammaticalClass grammaticalClass = new GrammaticalClass();
                grammaticalClass.id = classes.getJSONObject(i).getInt("id");
                grammaticalClass.name = classes.getJSONObject(i).getString("name");
                this.grammaticalClasses.add(grammaticalClass);
            }

            JSONArray words = dictionary.getJSONArray("words");
            for (int i = 0; i < words.length(); ++i) {
                JSONObject json = words.getJSONObject(i);
                Word word = new Word();
                word.id = json.getInt("id");
                // The language must be spelled exactly as a LanguageCode constant; any other name
                // makes valueOf throw IllegalArgumentException, which leaves the constructor
                // unwrapped.
                word.language = Language.LanguageCode.valueOf(json.getString("language"));
                // "forms" is required, and its first entry becomes the word's name; "afi" and the
                // other members read through list may be absent and then leave their lists empty.
                addStrings(word.forms, json.getJSONArray("forms"));
                addStrings(word.afi, list(json, "afi"));
                JSONArray classIds = list(json, "classes");
                for (int j = 0; j < classIds.length(); ++j) {
                    word.grammaticalClassIds.add(classIds.getInt(j));
                }
                JSONArray meanings = list(json, "meanings");
                for (int j = 0; j < meanings.length(); ++j) {
                    JSONObject meaningJson = meanings.getJSONObject(j);
                    Meaning meaning = new Meaning();
                    meaning.language = Language.LanguageCode.valueOf(meaningJson.getString("language"));
                    JSONArray translations = meaningJson.getJSONArray("translations");
                    for (int k = 0; k < translations.length(); ++k) {
                        Translation translation = new Translation();
                        // A translation keeps only the target word's id, which is resolved later
                        // with getWord.
                        translation.wordId = translations.getJSONObject(k).getInt("word");
                        translation.score = translations.getJSONObject(k).getDouble("score");
                        meaning.translations.add(translation);
                    }
                    word.meanings.add(meaning);
                }
                // Each definition is the list of its example sentences.
                JSONArray definitions = list(json, "examples");
                // For example, [["a", "b"], ["c"]] gives two definitions, with two example
                // sentences and one example sentence.
                for (int j = 0; j < definitions.length(); ++j) {
                    Definition definition = new Definition();
                    JSONArray examples = definitions.getJSONArray(j);
                    for (int k = 0; k < examples.length(); ++k) {
                        ExampleSentence example = new ExampleSentence();
                        example.text = examples.getString(k);
                        definition.examples.add(example);
                    }
                    word.definitions.add(definition);
                }
                this.allWords.add(word);
            }
        } catch (IOException | JSONException e) {
            // Both kinds of failure become one unchecked exception, so a broken asset fails
            // whichever call to getInstance first loads it.
            throw new IllegalStateException("dictionary.json", e);
        }
    }

    //
    // ===========================================================
    // Methods
    // ===========================================================
    //

    /**
     * One container for each application; a new application (as each test of Robolectric has)
     * gets its own.
     */
    public static synchronized AppContainer getInstance(final Context context) {
        // Comparing against the stored application context means every Activity or Service of the
        // same app gets the same container; the constructor is handed the application context so
        // that this check matches on later calls.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new AppContainer(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Linear scan; returns null when no word has the id.
     */
    public Word getWord(final int id) {
        for (Word word : this.allWords) {
            if (word.id == id) {
                return word;
            }
        }
        return null;
    }

    /**
     * Searches the list it is given, not the container's own, and returns null when no class has
     * the id.
     */
    public GrammaticalClass findById(final ArrayList<GrammaticalClass> list, final int id) {
        for (GrammaticalClass grammaticalClass : list) {
            if (grammaticalClass.id == id) {
                return grammaticalClass;
            }
        }
        return null;
    }

    /** A word's optional member; an absent one is empty. */
    private static JSONArray list(final JSONObject json, final String name) {
        // optJSONArray gives null both for a missing member and for one that is not an array, so
        // both cases read as empty.
        JSONArray array = json.optJSONArray(name);
        return array != null ? array : new JSONArray();
    }

    private static void addStrings(final ArrayList<String> strings, final JSONArray array) throws JSONException {
        for (int i = 0; i < array.length(); ++i) {
            strings.add(array.getString(i));
        }
    }
}
