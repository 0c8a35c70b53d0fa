/*
 * Stores the quiz's chapters and multiple-choice questions in a local SQLite database and reads
 * them back as Category and Question objects. One helper is shared across the process through
 * getInstance. The framework opens the file on the first getReadableDatabase call. That open
 * triggers onConfigure, then onCreate on a fresh file or onUpgrade on an older one, and both build
 * the two tables and seed them. The db field is shared state: onCreate sets it so the seeding
 * inserts can write, and each read method reassigns it before querying. Reads return fresh lists
 * built row by row from a cursor.
 */
package com.elrinor.devdoot.devdoot.QuizFiles;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * A SQLiteOpenHelper subclass that can only be reached through getInstance, so every caller works
 * against the same open database.
 */
public class HistoryDbHelper extends SQLiteOpenHelper {

    /**
     * The single helper for the process. It is created lazily under getInstance's lock and never
     * reset.
     */
    private static HistoryDbHelper instance;
    /**
     * Changing this name makes the framework create and seed a new empty file; the old file stays
     * on disk untouched.
     */
    private static final String DATABASE_NAME = "fifthClassHistory.db";
    /**
     * When an installed file has a lower version, SQLiteOpenHelper calls onUpgrade, which wipes
     * and reseeds. Raising this number is how edits to the seed data reach existing installs. A
     * stored version higher than this one goes to the default onDowngrade, which throws.
     */
    private static final int DATABASE_VERSION = 1607;

    /**
     * Holds the database being created while onCreate seeds it, because calling
     * getWritableDatabase from inside onCreate would recurse. The read methods later overwrite it
     * with the opened database.
     */
    private SQLiteDatabase db;

    /**
     * Nothing is opened here; the file is only touched on the first getReadableDatabase call.
     */
    private HistoryDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Synchronized so two threads calling this at the same moment cannot each build their own
     * helper.
     */
    public static synchronized HistoryDbHelper getInstance(Context context) {
        if (instance == null){
            // The application context is kept rather than the caller's, so the static instance
            // does not hold an Activity alive.
            instance = new HistoryDbHelper(context.getApplicationContext());
        }

        return instance;
    }
    /**
     * The framework calls this once, when the file has no schema yet, and runs it inside a
     * transaction. All the seeding inserts below share that transaction.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // This must come before the fill calls, because addCategory and addQuestion insert through
        // this.db; without it they would hit a null field.
        this.db = db;

        // Categories are a bare id plus a title. AUTOINCREMENT gives ids 1, 2, 3 and so on in
        // insertion order on a fresh table.
        final String SQL_CREATE_CATEGORIES_TABLE = "CREATE TABLE quiz_categories( " +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "subject TEXT )";

        // answer_nr is the 1-based position of the correct option among option1 to option3.
        // category_id points at a category's _id, and ON DELETE CASCADE removes a category's
        // questions with it. The foreign key only takes effect when onConfigure has enabled
        // enforcement.
        final String SQL_CREATE_QUESTIONS_TABLE = "CREATE TABLE quiz_questions ( " +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "question TEXT, " +
                "option1 TEXT, " +
                "option2 TEXT, " +
                "option3 TEXT, " +
                "answer_nr INTEGER, " +
                "difficulty TEXT, " +
                "category_id INTEGER, " +
                "FOREIGN KEY(category_id) REFERENCES " +
                "quiz_categories(_id)ON DELETE CASCADE ) ";

        // The categories table is created first so the table that quiz_questions references
        // already exists.
        db.execSQL(SQL_CREATE_CATEGORIES_TABLE);
        db.execSQL(SQL_CREATE_QUESTIONS_TABLE);
        // Categories are filled before questions so that ids 1 and 6 exist when questions refer to
        // them. With foreign keys on, a question pointing at a missing category is rejected, and
        // insert reports that by returning -1 rather than throwing.
        fillCategoriesTable();
        fillQuestionsTable();
    }

    /**
     * Every version change discards all rows and rebuilds from the seed lists; nothing from the
     * old file is carried over. Calling onCreate also resets this.db to the database being
     * upgraded.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS quiz_categories");
        db.execSQL("DROP TABLE IF EXISTS quiz_questions");
        onCreate(db);
    }


    /**
     * Runs on every open, before onCreate or onUpgrade. SQLite leaves foreign key enforcement off
     * per connection by default, so this call is what makes REFERENCES and ON DELETE CASCADE
     * active.
     */
    @Override
    public void onConfigure(SQLiteDatabase db) {
        super.onConfigure(db);
        // Below API 16 the call is skipped, so foreign keys are neither checked nor cascaded on
        // those devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            db.setForeignKeyConstraintsEnabled(true);
    }

    /**
     * The order of these ten inserts fixes each category's _id: the first becomes 1 and the tenth
     * becomes 10. Moving or adding a line here shifts the ids the questions depend on. The number
     * inside each title is plain text and is not linked to the _id.
     */
    private void fillCategoriesTable(){
        Category c1 = new Category("1) इतिहास म्हणजे काय ?");
        addCategory(c1);
        Category c2 = new Category("2) इतिहास आणि कालसंकल्पना");
        addCategory(c2);
        Category c3 = new Category("3) पृथ्वीवरील सजीव");
        addCategory(c3);
        Category c4 = new Category("4) उत्क्रांती");
        addCategory(c4);
        Category c5 = new Category("5) मानवाची वाटचाल");
        addCategory(c5);
        Category c6 = new Category("6) अश्मयुग – दगडाची हत्यारे");
        addCategory(c6);
        Category c7 = new Category("7) निवारा ते गाव - वसाहती");
        addCategory(c7);
        Category c8 = new Category("8) स्थिर जीवनाची सुरूवात");
        addCategory(c8);
        Category c9 = new Category("9) स्थिर जीवन आणि नागरी संस्कृती");
        addCategory(c9);
        Category c10 = new Category("10) ऐतिहासिक काळ");
        addCategory(c10);
    }

    /**
     * Only the subject column is written; SQLite assigns _id. The row id returned by insert is
     * discarded, so a failed insert goes unnoticed.
     */
    private void addCategory(Category category) {
        ContentValues cv = new ContentValues();
        cv.put("subject", category.getSubject());
        db.insert("quiz_categories", null, cv);
    }

    /**
     * Seeds questions only for category 1 (q1 to q23) and category 6 (q24 to q33). Categories 2 to
     * 5 and 7 to 10 have no rows, so getQuestions returns an empty list for them. Each Question's arguments
     * are: text, option1, option2, option3, answer number, difficulty and category id.
     */
    private void fillQuestionsTable() {
        // Worked example of the argument order: answer number 1 marks the first option string as
        // correct, and category id 1 ties the row to the first category inserted above.
        Question q1 = new Question(
            "रिकाम्या जागी योग्य शब्द लिहा.\n" +
                "भूतकाळात घडलेल्या घटना समजून घेण्याच्या शास्त्राला ---------- म्हणतात.",
                "इतिहास","पुरातत्त्वशास्त्र", "मानववंशशास्त्र", 1,
                             "Medium", 1);
        addQuestion(q1);
        // Here answer number 2 stores the second option as the correct one. Whoever reads the row
        // must compare the chosen position against answer_nr using the same 1-to-3 numbering.
        Question q2 = new Question(
            "रिकाम्या जागी योग्य शब्द लिहा.\n" +
                "इतिहास केवळ ---------- आधारे लिहिला जात नाही.",
                "इच्छेच्या", "कल्पनेच्या", "प्रेरणेच्या", 2,
                             "Medium", 1);
        addQuestion(q2);
        Question q3 = new Question(
            "रिकाम्या जागी योग्य शब्द लिहा.\n" +
                    "प्रतेक शास्त्राचा स्वतःचा ---------- असतो.",
            "भूगोल", "भविष्यकाळ", "इतिहास", 3,
                            "Medium", 1);
        addQuestion(q3);
        Question q4 = new Question(
            "रिकाम्या जागी योग्य शब्द लिहा.\n" +
                "‘भूतकाळातील कृतींवर भिवष्यकाळ अवलंबून असतो’ हे आपण ---------- अभ्यासातून शिकतो.",
                "इतिहासाच्या", "अर्थशास्त्राच्या", "समाजशास्त्राच्या", 1,
                     "Medium", 1);
        addQuestion(q4);
        // The difficulty text is stored exactly as written and later matched with plain equality.
        // SQLite's default comparison for TEXT is case-sensitive, so "Medium" and "medium" would
        // be different levels.
        Question q5 = new Question(
                "रिकाम्या जागी योग्य शब्द लिहा.\n" +
                "मानवाच्या शारीरिक आणि बैद्धिक विकासाच्या जोडीनेच त्याचे---------- विकसित होत गेले.",
            "जीवनही", "तंत्रज्ञानही", "अज्ञानही", 2,
            "Medium", 1);
        addQuestion(q5);
        Question q6 = new Question(
            "रिकाम्या जागी योग्य शब्द लिहा.\n" +
                "---------- शोधांच्या आधारानेच मानवाला नवनवीन शोध लावणे शक्य असते.",
            "वर्तमानकाळातील", "भविष्यकाळातील", "भूतकाळातील", 3,
            "Medium", 1);
        addQuestion(q6);
        Question q7 = new Question(
            "कोणत्याही शास्त्राचे वैशिष्ट्य कोणते असते ?", "सामान्य व्यक्तीला त्याची माहिती असणे व ते पाहता येणे, हे कोणत्याही शास्त्राचे वैशिष्टय असते.",
                "कोणताही पुरावा अंदाजाने प्रत्येक व्यक्तीला पाहता येणे, हे कोणत्याही शास्त्राचे वैशिष्टय असते.", "कोणताही पुरावा प्रत्यक्ष प्रयोगांच्या कसोट्यांवर पुन्हा पुन्हा तपासून पाहता येणे, हे कोणत्याही शास्त्राचे वैशिष्टय असते.",
                3, "Medium", 1);
        addQuestion(q7);
        Question q8 = new Question(
            "शास्त्रीय पद्धत म्हणजे काय ?", "प्रत्येक पुरावा वेगवेगळ्या कसोट्यांवर तपासून तो विश्वास ठेवण्याजोगा आहे की नाही, हे ठरवण्याच्या पद्धतीला ‘शास्त्रीय पद्धत’ असे म्हणतात.",
                    "प्रत्येक पुरावा शासकीय कसोट्यांवर तपासने, हे ठरवण्याच्या पद्धतीला ‘शास्त्रीय पद्धत’ असे म्हणतात.",
                                "प्रत्येक पुरावा शासकीय व समाजातील मोठ्या व्यक्तीच्या कसोट्यांवर तपासून तो विश्वास ठेवण्याजोगा आहे की नाही, हे ठरवण्याच्या पद्धतीला ‘शास्त्रीय पद्धत’ असे म्हणतात.",
                                            1, "Medium", 1);
        addQuestion(q8);
        Question q9 = new Question(
            "इतिहासाच्या साधनांचे वर्गीकरण कोणत्या प्रकारांत केले जाते ?", "आनंदी, आनंद",
                    "निवारा, विश्रांती",
                                "बाजार, सामान", 2,
                                            "Medium", 1);
        addQuestion(q9);
        Question q10 = new Question(
            "भौतिक साधनांनमध्ये कशा-कशाचां समावेश होते ?", "भौतिक साधनांनमध्ये त्या कालावधीतील कपडे, प्राणी, ग्रह, तारे, तंत्रवस्तू बोलीभाषा यांचा प्रामुख्याने समावेश केला जातो.", "भौतिक साधनांनमध्ये त्या कालावधीतील लोक, माती, पाणी, मुकवटे, वस्तू यांचा प्रामुख्याने समावेश केला जातो.",
         "भौतिक साधनांनमध्ये त्या कालावधीतील नाणी, भांडी, ताम्रपट, शिलालेख, हत्यारे, स्तंभ, हाडे, राजमुद्रा, वाडे, किल्ले यांचा प्रामुख्याने समावेश केला जातो.", 3,
                             "Medium", 1);
        addQuestion(q10);
        Question q11 = new Question(
                "लिखित साधनांनमध्ये कशा-कशाचां समावेश होते ?",
                "लिखित साधनांनमध्ये चरित्रग्रंथ, हस्तलिखिते व पत्रव्यवहार यांचा प्रामुख्याने समावेश केला जातो.",
                        "लिखित साधनांनमध्ये निबंध, छापलेली पुस्तके, कविता व पत्रव्यवहार यांचा प्रामुख्याने समावेश केला जातो.",
                                "लिखित साधनांनमध्ये गिते, लेख, बडबडगिते व छंद यांचा प्रामुख्याने समावेश केला जातो.",
                                     1, "Medium", 1);
        addQuestion(q11);
        Question q12 = new Question(
                "मौखिक साधनांनमध्ये कशा-कशाचां समावेश होते ?",
                "मौखिक साधनांनमध्ये चालिरीती, नृत्य, वनस्पती व परिक्षा यांचा प्रामुख्याने समावेश केला जातो.",
                        "मौखिक साधनांनमध्ये लोकगीते, लोककला, भारूडे, जात्यावरील ओव्या व पोवाडे यांचा प्रामुख्याने समावेश केला जातो.",
                                "मौखिक साधनांनमध्ये गिते, लेख, बडबडगिते व छंद यांचा प्रामुख्याने समावेश केला जातो.",
                                     2, "Medium", 1);
        addQuestion(q12);
        Question q13 = new Question(
                "पर्यावरणशास्त्रात कोणता अभ्यास केला जातो ?",
                "रासायनिक पदार्थ, जैविक घटक – त्यामध्ये जलचर प्राणी, उभयचर प्राणी व खेचर यांच्या संबंधांचा अभ्यास पर्यावरणशास्त्रात केला जाते.",
                        "वनस्पती, प्राणी, मानव, खनिजे, माती ह्याचे एकमेकांशी असलेल्या संबंधांचा अभ्यास पर्यावरणशास्त्रात केला जाते.",
                                "पर्यावरणाची हानी, प्रदूषण यांसारख्या समस्या आणि त्यावरचे उपाय यांचा अभ्यास पर्यावरणशास्त्रात केला जाते.",
                                    3, "Medium", 1);
        addQuestion(q13);
        // This is the only "Easy" question in category 1. For category 1, getQuestions(1, "Easy")
        // returns this single row, "Medium" returns 16 rows (q1 to q13 and q15 to q17), and "Hard"
        // returns 6.
        Question q14 = new Question(
                "इतिहासाच्या अभ्यासामुळे कोणती गोष्ट शक्य होते ?",
                "इतिहासाच्या अभ्यासामुळे मानवी समाजाच्या प्रगतीसाठी इष्ट काय आणि अनिष्ट काय, यांचा अभ्यास करणे शक्य होते.",
                        "इतिहासाच्या अभ्यासामुळे मानवी समाज, प्राणी जगत यांचा अभ्यास करणे शक्य होते.",
                              "इतिहासाच्या अभ्यासामुळे मानवी वागणूक, वेगवेगळ्या धर्मांचे नियम व बंधणे, जातीपाती यांचा अभ्यास करणे शक्य होते.",
                                        1, "Easy", 1);
        addQuestion(q14);
        Question q15 = new Question(
                "स्वातंत्र्यप्राप्ती ही घटना कोणत्या कृतीचा परिणाम आहे ?",
                        "स्वातंत्र्यप्राप्ती ही घटना आपल्या पूर्वजांची देण आहे.",
                                "स्वातंत्र्यप्राप्ती ही घटना आपला स्वातंत्र्यलढा या कृतीचा परिणाम आहे.",
                                         "स्वातंत्र्यप्राप्ती ही घटना अनेक स्वतंत्रसैनिकांच्या इच्छा व अपेक्षाचे देण आहे.",
                                                 2, "Medium", 1);
        addQuestion(q15);
        Question q16 = new Question(
                "गावाच्या विकासात अडथळे केव्हा निर्माण होतात ?",
                "गावातील लोकांमध्ये वाद होऊन दोन गट तयार झाल्यास काम करण्याची इच्छा संपून जाते, तर गावाच्या विकासात अडथळे निर्माण होतात.",
                        "गावातील लोकांमध्ये काम करण्याची इच्छा मेली, तर गावाच्या विकासात अडथळे निर्माण होतात.",
                               "गावातील लोकांमध्ये काही कारणाने एकजूट झाली नाही, तर गावाच्या विकासात अडथळे निर्माण होतात.",
                                        3, "Medium", 1);
        addQuestion(q16);
        Question q17 = new Question(
                "प्रत्येक गावाचा विकास केव्हा होईल ?",
                        "जेव्हा गावातील लोक एकजुटीने आणि एकमेकांच्या साहाय्याने सगळी कामे पार पाडतील, तेव्हा गावाचा उत्तम रितीने विकास होईल.",
                                "गावातील लोकांमध्ये वाद होऊन दोन गट तयार झाल्यास काम करण्याची इच्छा संपून जाते, तेव्हा गावाचा उत्तम रितीने विकास होईल.",
                                         "गावातील लोकांमध्ये काम करण्याची इच्छा मेली, तेव्हा गावाचा उत्तम रितीने विकास होईल.",
                                                 1, "Medium", 1);
        addQuestion(q17);
        // From here through q23 every question is "Hard", giving the six rows that getQuestions(1,
        // "Hard") returns.
        Question q18 = new Question(
                "प्रत्येक शास्त्राच्या इतिहासातून आपल्याला कोणती माहिती मिळते ?",
                "प्रत्येक शास्त्राच्या इतिहासातून आपल्याला प्राण्यांमध्ये काय महत्त्वाचे बदल घडले, ते कसे घडले याची माहिती मिळते.",
                        "प्रत्येक शास्त्राच्या इतिहासातून आपल्याला मानवी संस्कृतीत महत्त्वाचे बदल घडवून आणणाऱ्या अनेक शास्त्रीय शोधांची आणि ते शोध लावणाऱ्या शास्त्रज्ञांची माहिती मिळते.",
                                "प्रत्येक शास्त्राच्या इतिहासातून आपल्याला खूप काही माहिती गोळा करता येते, जसे की लोकांचा व प्राण्यांचा रंग बदल घडले, ते कसे घडले याची माहिती मिळते.",
                                        2, "Hard", 1);
        addQuestion(q18);
        Question q19 = new Question(
                "‘इतिहास हे शास्त्र आहे,’ असे का म्हटले आहे ?",
                        "इतिहास केवळ कल्पनेच्या आधारे लिहिला जातो. भविष्यातील घटना पुन्हा जशाच्या तशा घडवून आणण्याचा प्रयोग करणे शक्य नसते. आवश्यकतेनुसार इतर शास्त्रांचीही मदत घेतली जाते, म्हणूनच ‘इतिहास हे शास्त्र आहे,’ असे म्हटले जाते.",
                                "इतिहास केवळ कल्पनेच्या आधारे लिहिला जातो. भूतकालातील घटना पुन्हा जशाच्या तशा घडवून आणण्याचा प्रयोग करणे शक्य आहे. आवश्यकतेनुसार इतर शास्त्रांचीही मदत घेतली जाते, म्हणूनच ‘इतिहास हे शास्त्र आहे,’ असे म्हटले जाते.",
                                         "इतिहास केवळ कल्पनेच्या आधारे लिहिला जात नाही. भूतकालातील घटना पुन्हा जशाच्या तशा घडवून आणण्याचा प्रयोग करणे शक्य नसले, तरी त्या घटनेचे पुरावे शोधण्यासाठी, तपासण्यासाठी आणि जुळवण्यासाठी इतिहास विषयात शास्त्रीय पद्धतीचाच उपयोग केला जातो. आवश्यकतेनुसार इतर शास्त्रांचीही मदत घेतली जाते, म्हणूनच ‘इतिहास हे शास्त्र आहे,’ असे म्हटले जाते.",
                                                 3, "Hard", 1);
        addQuestion(q19);
        Question q20 = new Question(
                "इतिहासाची मांडणी करण्याची शास्त्रीय पद्धत कोणती ?",
                        "भूतकाळात नेमके काय आणि कसे घडले, याचा शोध भौतिक, लिखित आणि मौखिक साधनांद्वारे घेतला जातो. या साधनांमधून मिळणाऱ्या पुराव्यांच्या खरेखोटेपणाची कसून तपासणी केली जाते. कसोटीला उतरलेल्या पुराव्यांच्या आधारे भूतकाळातील घटना क्रमवार जुळवून इतिहासाची मांडणी केली जाते. ही इतिहास मांडणीची शास्त्रीय पद्धत आहे.",
                                "भविष्यकाळात नेमके काय आणि कसे घडेल,  याचा शोध भौतिक, लिखित आणि मौखिक साधनांद्वारे घेतला जातो. कसोटीला उतरलेल्या पुराव्यांच्या आधारे भविष्यातील घटना क्रमवार जुळवून इतिहासाची मांडणी केली जाते. ही इतिहास मांडणीची शास्त्रीय पद्धत आहे.",
                                        "भूतकाळात नेमके काय आणि कसे घडले,  याचा शोध भौगोलीक, रासायनिक आणि जैविक साधनांद्वारे घेतला जातो. या साधनांमधून मिळणाऱ्या पुराव्यांच्या खरेखोटेपणाची कसून तपासणी केली जाते व मांडणी केली जाते. ही इतिहास मांडणीची शास्त्रीय पद्धत आहे.",
                                                1, "Hard", 1);
        addQuestion(q20);
        Question q21 = new Question(
                "‘भूतकाळातील कृतींवर भविष्यकाळ अवलंबून असतो,’ हे विधान स्पष्ट करा.",
                "भविष्यकाळात नेमके काय आणि कसे घडेल,  याचा शोध भौतिक, लिखित आणि मौखिक साधनांद्वारे घेतला जातो. कसोटीला उतरलेल्या पुराव्यांच्या आधारे भविष्यातील घटना क्रमवार जुळवून इतिहासाची मांडणी केली जाते. ही इतिहास मांडणीची शास्त्रीय पद्धत आहे. यावरून हे सिद्ध होते, की भूतकाळातील कृतींवर भविष्यकाळ अवलंबून असतो.",
                        "आपल्या आसपास घडणाऱ्या अनेक घटना पूर्वी केलेल्या कृतींशी जोडलेल्या असतात. पूर्वीच्या माणसाने हत्यारे निर्माण करण्याचे तंत्र विकसित केले, चाकाचा शोध लावला. या तंत्रात भर घालून पुढील पिढीने आपल्या सारीरिक आणि बौद्धिक सामर्स्थाने नवनवीन तंत्रज्ञान विकसित केले. भूतकाळातील शोधांच्या आधारानेच नवनवीन शोध लावणे मानवाला शक्य झाले. यावरून हे सिद्ध होते, की भूतकाळातील कृतींवर भविष्यकाळ अवलंबून असतो.",
                                "भूतकाळात नेमके काय आणि कसे घडले,  याचा शोध भौगोलीक, रासायनिक आणि जैविक साधनांद्वारे घेतला जातो. या साधनांमधून मिळणाऱ्या पुराव्यांच्या खरेखोटेपणाची कसून तपासणी केली जाते व मांडणी केली जाते. ही इतिहास मांडणीची शास्त्रीय पद्धत आहे. यावरून हे सिद्ध होते, की भूतकाळातील कृतींवर भविष्यकाळ अवलंबून असतो.",
                                                2, "Hard", 1);
        addQuestion(q21);
        Question q22 = new Question(
                "इतिहासाच्या अभ्यासाचे फायदे लिहा.",
                "भविष्यात होणाऱ्या थोर व्यक्तींच्या चरित्रांतून स्फूर्ती व प्रेरणा मिळते. आपली संस्कृतीची देवाणघेवाण कशी झाली, हे समजते. मानवी संस्कृतींच्या विकासाची वाटचाल लक्षात येते. प्राण्यांच्या जीवनपद्धतीत कसे बदल होत गेले, हे समजून येते.",
                        "मानवी समाजाच्या प्रगतीसाठी अभ्यास करणे शक्य होते. भूतकाळात कसे वागल्याने आपल्याला वर्तमानकाळ चांगल्या प्रकारे घडवता येईल, हे समजते. भविष्यात होणाऱ्या थोर व्यक्तींच्या चरित्रांतून स्फूर्ती व प्रेरणा मिळते.",
                                "मानवी समाजाच्या प्रगतीसाठी इष्ट काय आणि अनिष्ट काय यांचा अभ्यास करणे शक्य होते. वर्तमानात कसे वागल्याने आपल्याला भविष्यकाळ चांगल्या प्रकारे घडवता येईल, हे समजते. भूतकाळात होऊन गेलेल्या थोर व्यक्तींच्या चरित्रांतून स्फूर्ती व प्रेरणा मिळते. आपली संस्कृती व अन्य संस्कृती यांच्यात देवाणघेवाण कशी झाली, हे समजते. मानवी संस्कृतींच्या विकासाची वाटचाल लक्षात येते. माणसांच्या जीवनपद्धतीत कसे बदल होत गेले, हे समजून येते.",
                                                        3, "Hard", 1);
        addQuestion(q22);
        Question q23 = new Question(
                "इतिहास केवळ कल्पनेच्या आधारे लिहिला, तर काय होईल असे तुम्हांला वाटते ?",
                "इतिहास हा केवळ कल्पनेच्या आधारे लिहिला, तर त्यात सत्यता राहणार नाही. आपापल्या कल्पनेप्रमाणे तो लिहिला जाईल. लिहिणाऱ्याच्या आवडीच्या घटना, नेते यांचे तो फुगवून वर्णन करील, तर नावडत्या घटना दुर्लक्षित करील किंवा बदल करून लिहील. त्यामुळे तो इतिहास न राहता ती काल्पनिक कथा होईल.",
                        "इतिहास हा केवळ कल्पनेच्या आधारे लिहिला, तर तो खूपच मनोरंजक होईल. आपल्याला पाहिजे त्या नेत्याला हिरो बनविता येईल. त्यामुळे तो इतिहास न राहता ती काल्पनिक कथा होईल.",
                                "इतिहास हा केवळ कल्पनेच्या आधारे लिहिला, तर तो खूपच मनोरंजक होईल. त्यामुळे त्यात रंजकता आल्यामुळे तो सर्वांना खूपच आवडेल. त्यामुळे तो इतिहास न राहता ती काल्पनिक कथा होईल.",
                                                1, "Hard", 1);
        addQuestion(q23);
        // From here on, category_id 6 refers to the sixth chapter inserted above, on stone tools.
        // Every question for it is "Easy", so "Medium" or "Hard" for category 6 returns nothing.
        Question q24 = new Question(
            "रिकाम्या जागी योग्य शब्द लिहा.\nपुराश्मयुगातील सुरूवातीची हत्यारे ---------- होती.",
            "ओबडधोबड", "अणकुचीदार",
                     "सुबक", 1,
                                        "Easy", 6);
        addQuestion(q24);
        Question q25 = new Question(
            "रिकाम्या जागी योग्य शब्द लिहा.\nज्या काळातील हत्यारांमध्ये  प्रामुख्याने दगडाची हत्यारे मिळतात, त्या काळाला आपण ---------- असे म्हणतो.",
            "ताम्रयुग", "अश्मयुग",
                     "लोहयुग", 2,
                                        "Easy", 6);
        addQuestion(q25);
        Question q26 = new Question(
            "रिकाम्या जागी योग्य शब्द लिहा.\nदगडाचे छोटे छिलके काढण्यासाठी कुशल मानव ---------- वस्तूंचा घण वापरत असे.",
            "हस्तदंतासारख्या", "लोखंडासारख्या",
                     "सांबरशिंगासारख्या",
                                        3, "Easy", 6);
        addQuestion(q26);
        Question q27 = new Question(
            "रिकाम्या जागी योग्य शब्द लिहा.\n---------- मानवाने दगडी हत्यारे तयार करण्याच्या तंत्रात क्रांती घडवून आणली.",
            "बुद्धिमान", "कुशल",
                     "शक्तिमान", 1,
                                        "Easy", 6);
        addQuestion(q27);
        Question q28 = new Question(
            "रिकाम्या जागी योग्य शब्द लिहा.\nमध्य प्रदेशातील होशंगाबादजवळ ---------- गावाच्या परिसरात अश्मीभूत कवटीचे अवशेष मिळाले.",
            "हाथरस", "हथनोरा",
                     "भीमबेटका", 2,
                                        "Easy", 6);
        addQuestion(q28);
        Question q29 = new Question(
            "रिकाम्या जागी योग्य शब्द लिहा.\nमहाराष्ट्रातील पुराश्मयुगीन स्थळांपैकी नाशिकजवळचे ---------- हे स्थळ प्रसिद्ध आहे.",
            "सिन्नर", "चांदवड",
                     "गंगापूर", 3,
                                        "Easy", 6);
        addQuestion(q29);
        Question q30 = new Question(
            "रिकाम्या जागी योग्य शब्द लिहा.\nपसरट  पात्याची कुऱ्हाड म्हणजे---------- होय.",
            "हातकुऱ्हाड", "तासणी",
                     "फरशी", 3,
                                        "Easy", 6);
        addQuestion(q30);
        Question q31 = new Question(
            "रिकाम्या जागी योग्य शब्द लिहा.\nमध्यश्मयुगातील मानवाने माणसावळवलेला पहिला प्राणी ---------- होय.",
            "कुत्रा", "शेळी",
                     "बैल", 1,
                                        "Easy", 6);
        addQuestion(q31);

        // Option text can hold two answers joined in one string; it is stored and compared as a
        // single option, never split.
        Question q32 = new Question(
            "रिकाम्या जागी योग्य शब्द लिहा.\nकाळाच्या ओघात ----------  व ----------  हत्यारे नामशेष झाली.",
            "लोखंडाची व हस्तीदंताची", "लाकडांची व हाडांची",
                     "दगडाची व लाकडाची", 2,
                                        "Easy", 6);
        addQuestion(q32);

        Question q33 = new Question(
            "रिकाम्या जागी योग्य शब्द लिहा.\nपसरट हत्यारांचे आकार आणि प्रकार यांवरून अश्मयुगाचे ---------- कालखंड पाडले जातात.",
                        "दोन", "पाच",
                                 "तीन", 3,
                                                    "Easy", 6);
        addQuestion(q33);
    }

    /**
     * Maps each Question getter to the column of the same name in CREATE TABLE. A renamed column
     * must be changed here and in both read loops. The insert result is ignored, so a rejected
     * row, such as one with an unknown category_id while foreign keys are enforced, is silently
     * skipped.
     */
    private void addQuestion(Question question) {
        ContentValues cv = new ContentValues();
        cv.put("question", question.getQuestion());
        cv.put("option1", question.getOption1());
        cv.put("option2", question.getOption2());
        cv.put("option3", question.getOption3());
        cv.put("answer_nr", question.getAnswerNr());
        cv.put("difficulty", question.getDifficulty());
        cv.put("category_id", question.getCategoryID());
        db.insert("quiz_questions", null, cv);
    }

    /**
     * Returns one Category per row, with id and subject copied from the cursor. The query has no
     * ORDER BY, so the list follows whatever order SQLite returns. An empty table makes
     * moveToFirst false and yields an empty list.
     */
    public List<Category> getAllCategories(){
        List<Category> categoryList = new ArrayList<>();
        // The first call in the process opens the file, which can trigger onConfigure, onCreate
        // and seeding before the query runs. Later calls return the already open database.
        db = getReadableDatabase();
        Cursor c = db.rawQuery("SELECT * FROM quiz_categories", null);
        // The do-while reads the row that moveToFirst positioned on before advancing, so the first
        // row is not skipped.
        if (c.moveToFirst()){
            do {
                Category category = new Category();
                category.setId(c.getInt(c.getColumnIndex("_id")));
                category.setSubject(c.getString(c.getColumnIndex("subject")));
                categoryList.add(category);
            } while (c.moveToNext());
        }
        // The cursor is closed after the loop so its window is released; the returned objects no
        // longer depend on it.
        c.close();
        return categoryList;
    }

    /**
     * Returns every question regardless of category or difficulty, which is all 33 seeded rows on
     * a fresh database.
     */
    public ArrayList<Question> getAllQuestions(){
        ArrayList<Question> questionList = new ArrayList<>();
        // Reassigns the shared db field with the same open database, so a later seed never sees a
        // stale value.
        db = getReadableDatabase();
        Cursor c = db.rawQuery("SELECT * FROM quiz_questions", null);
        if (c.moveToFirst()){
            do {
                Question question = new Question();
                question.setId(c.getInt(c.getColumnIndex("_id")));
                question.setQuestion(c.getString(c.getColumnIndex("question")));
                question.setOption1(c.getString(c.getColumnIndex("option1")));
                question.setOption2(c.getString(c.getColumnIndex("option2")));
                question.setOption3(c.getString(c.getColumnIndex("option3")));
                question.setAnswerNr(c.getInt(c.getColumnIndex("answer_nr")));
                question.setDifficulty(c.getString(c.getColumnIndex("difficulty")));
                question.setCategoryID(c.getInt(c.getColumnIndex("category_id")));
                questionList.add(question);
            } while (c.moveToNext());
        }
        c.close();
        return questionList;
    }

    /**
     * Returns the questions whose category_id and difficulty both match exactly; an unknown
     * category or an unused level yields an empty list. Example: getQuestions(1, "Hard") binds "1"
     * and "Hard" and returns q18 to q23.
     */
    public ArrayList<Question> getQuestions(int categoryId, String difficulty) {
        ArrayList<Question> questionList = new ArrayList<>();
        db = getReadableDatabase();
        // The two placeholders are filled in order from selectionArgs, so the values are bound
        // rather than pasted into the SQL.
        String selection = "category_id = ?  "
                + "AND difficulty = ? ";
        // categoryId is bound as text, and the INTEGER affinity of category_id converts "6" back
        // to 6 for the comparison. A null difficulty cannot be bound and makes the query throw
        // IllegalArgumentException.
        String[] selectionArgs = new String[]{String.valueOf(categoryId), difficulty};
        // The null arguments mean all columns, with no grouping, having or ordering, so rows come
        // back in the order SQLite chooses.
        Cursor c = db.query(
                "quiz_questions",
                null,
                selection,
                selectionArgs,
                null,
                null,
                null
        );
        // The same column-to-setter mapping as getAllQuestions. The two loops must stay in step
        // when a column is added or renamed.
        if (c.moveToFirst()){
            do {
                Question question = new Question();
                question.setId(c.getInt(c.getColumnIndex("_id")));
                question.setQuestion(c.getString(c.getColumnIndex("question")));
                question.setOption1(c.getString(c.getColumnIndex("option1")));
                question.setOption2(c.getString(c.getColumnIndex("option2")));
                question.setOption3(c.getString(c.getColumnIndex("option3")));
                question.setAnswerNr(c.getInt(c.getColumnIndex("answer_nr")));
                question.setDifficulty(c.getString(c.getColumnIndex("difficulty")));
                question.setCategoryID(c.getInt(c.getColumnIndex("category_id")));
                questionList.add(question);
            } while (c.moveToNext());
        }
        // Closed before returning, just as in the other readers, so each call releases its own
        // cursor.
        c.close();
        return questionList;
    }

}
