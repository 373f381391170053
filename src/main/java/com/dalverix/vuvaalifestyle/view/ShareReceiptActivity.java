/*
 * Shows a transaction receipt built from intent extras, then turns it into a PDF and offers it
 * through a share chooser. onCreate fills the labels (only under the expected package name),
 * spells out the whole-currency part of the amount in words, and uses the service type to choose
 * which rows and containers are visible. One second later a posted task dismisses the progress
 * dialog and calls saveAsPdf, which has saveViewAsImage draw the receipt layout to a JPEG and
 * places that image on a single PDF page. The resulting content URI is sent with a read grant.
 */
package com.dalverix.vuvaalifestyle.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalverix.vuvaalifestyle.R;
import com.dalverix.vuvaalifestyle.model.api.response.ReciptResponse;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lowagie.text.Document;
import com.lowagie.text.Image;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfWriter;

import app.transfer.adapters.ReceiptDetailsAdapter;
import app.util.AppUtils;
import app.util.BaseActivity;
import app.util.NumberWords;
import app.util2.AppHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.UUID;

public class ShareReceiptActivity extends BaseActivity {
    /**
     * Set only when the "services" extra is present, and otherwise null; it decides the record
     * filtering and which containers are shown.
     */
    public String serviceType;

    /**
     * Each call writes a new PDF named by a UUID with its dashes removed (32 hex characters) in
     * the app's Documents folder, and returns its content URI from the app's file provider. Any
     * exception is logged and yields null, and no share chooser is opened then.
     */
    public Uri saveAsPdf(View view) {
        String fileName = UUID.randomUUID().toString().replace("-", "");
        try {
            // saveViewAsImage returns null when writing the JPEG fails with an IOException.
            String imagePath = saveViewAsImage(view);
            Image pdfImage = Image.getInstance(imagePath);
            // The page is exactly the size of the image, so the whole image fits on one page.
            Rectangle pageSize = new Rectangle(0,0, pdfImage.getWidth(), pdfImage.getHeight());
            Document document = new Document(pageSize);
            File file = new File(getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), fileName + ".pdf");
            PdfWriter.getInstance(document, new FileOutputStream(file));
            document.open();
            // The scale is the usable page width over the image width, as a percentage: a
            // 1000-wide image with the default margins of 36 on each side gives (1000 - 72) / 1000
            // * 100 = 92.8.
            float scaler = ((document.getPageSize().getWidth() - document.leftMargin() - document.rightMargin() - 0) / pdfImage.getWidth()) * 100;
            pdfImage.scalePercent(scaler);
            pdfImage.setAlignment(Image.MIDDLE);
            document.add(pdfImage);
            document.close();
            // The authority must match a FileProvider declared in the manifest, or getUriForFile
            // throws and null is returned.
            return FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        } catch (Exception e) {
            Log.e("TAG", "saveAsPdf failed", e);
        }
        return null;
    }

    /**
     * The view must already have a nonzero width and height, or createBitmap throws an
     * IllegalArgumentException; this method does not catch that, so it reaches the catch in
     * saveAsPdf.
     */
    public final String saveViewAsImage(View view) {
        String imagePath = null;
        try {
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
            view.draw(canvas);
            // The file name is fixed, so each capture overwrites the previous image.
            File imageFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "to-share.jpg");
            FileOutputStream outputStream = new FileOutputStream(imageFile);
            int quality = 100;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
            outputStream.close();
            Uri uri = Uri.fromFile(imageFile);
            imagePath = imageFile.getAbsolutePath();
        } catch (IOException e) {
            Log.d("TAG", AppHelper.newBuilder("IOException while trying to write file for sharing: ")
                    .append(e.getMessage()).toString());
        }
        return imagePath;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_receipt);
        AppUtils.applySplashStyle(this);
        // The dialog cannot be cancelled by the user and is dismissed only by the delayed task
        // below.
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage("Please wait");
        pd.setCancelable(false);
        pd.show();

        final ConstraintLayout layout = (ConstraintLayout) findViewById(R.id.share_lyt);
        final TextView phoneLabel = (TextView) findViewById(R.id.phone_v);

        final LinearLayout phoneContainer = (LinearLayout) findViewById(R.id.phone_lyt);
        final RecyclerView moreRecord = (RecyclerView) findViewById(R.id.more_record);
        final LinearLayout chargesContainer = (LinearLayout) findViewById(R.id.charges_lyt);
        if (this.getPackageName().equals("com.dalverix.vuvaalifestyle")) {

            String amount = getIntent().getStringExtra("amount");
            String narration = getIntent().getStringExtra("narration");
            String charge = getIntent().getStringExtra("charges");
            if (getIntent().getStringExtra("services") != null) {
                serviceType = getIntent().getStringExtra("services");
                AppHelper.logAppended(AppHelper.newBuilder(
                        "onCreate: "), serviceType, "TAG");
            }
            String date = getIntent().getStringExtra("date");
            String transactionID = getIntent().getStringExtra("id");


            String  moreRecordsJson = getIntent().getStringExtra("more");

            Gson  gson = new GsonBuilder().create();
            ReciptResponse.DataBean.RecordMoreBean[]  moreRecords = gson.fromJson(moreRecordsJson, ReciptResponse.DataBean.RecordMoreBean[].class);

            ArrayList<ReciptResponse.DataBean.RecordMoreBean> filteredMoreRecords = new ArrayList<>();

            String phone = "";

            // For "power", only records whose decrypted title is Meter No, Unit or Token are kept
            // for the list. For any other type, each record whose title contains "Phone"
            // overwrites phone, so the last one wins.
            for (ReciptResponse.DataBean.RecordMoreBean record : moreRecords) {

                if (serviceType != null && serviceType.equals("power")) {
                    if (AppUtils.decrypt(record.getTitle()).equals("Meter No") || AppUtils.decrypt(record.getTitle()).equals("Unit") || AppUtils.decrypt(record.getTitle()).equals("Token")) {
                        filteredMoreRecords.add(record);
                    }
                } else {
                    if (AppUtils.decrypt(record.getTitle()).contains("Phone")) {
                        phone = AppUtils.decrypt(record.getContent());
                    }

                }
            }

            TextView amountLabel = (TextView) findViewById(R.id.receipt_amount);
            TextView amountInWordsLabel = (TextView) findViewById(R.id.amount_in_word);
            TextView narrationLabel = (TextView) findViewById(R.id.narration_v);
            TextView chargesLabel = (TextView) findViewById(R.id.charges_v);
            TextView dateLabel = (TextView) findViewById(R.id.date_v);
            TextView transactionIDLabel = (TextView) findViewById(R.id.transaction_id_v);

            // The amount is parsed as a double and truncated, so "1500.75" becomes 1500 and only
            // the whole part is spelled out.
            long number = Double.valueOf(amount).longValue();
            String words;
            if (number == 0) {
                words = "zero";

            } else {

                long x = number;
                String str = Long.toString(x);
                // The number is padded to twelve digits and split into groups of three: 1234567
                // becomes "000001234567", giving g3=0, g2=1, g1=234 and g0=567.
                DecimalFormat df = new DecimalFormat("000000000000");
                str = df.format((long) x);
                int g3 = Integer.parseInt(str.substring(0, 3));
                int g2 = Integer.parseInt(str.substring(3, 6));
                int g1 = Integer.parseInt(str.substring(6, 9));
                int g0 = Integer.parseInt(str.substring(9, 12));


                // For 1234567 the parts are "", "one million ", the words for 234 plus " thousand
                // ", and the words for 567; a thousands group of exactly 1 uses the fixed "one
                // thousand ".
                String b1 = (g3 != 0) ? NumberWords.toWords(g3) + " billion " : "";
                String m1 = (g2 != 0) ? NumberWords.toWords(g2) + " million " : "";
                String t1 = (g1 != 0) ? (g1 != 1) ? NumberWords.toWords(g1) + " thousand " : "one thousand " : "";
                String h1 = NumberWords.toWords(g0);
                words = AppHelper.concatStrings(AppHelper.concatStrings(b1, m1), t1) + h1;
                // This strips leading whitespace and collapses runs of two or more spaces between
                // words to a single space.
                words = words.replaceAll("^\\s+", "").replaceAll("\\b\\s{2,}\\b", " ");


            }

            final String naira = AppUtils.formatNaira(amount);
            amountLabel.setText(naira);
            // The first letter is capitalised and " naira only" is appended.
            amountInWordsLabel.setText(words.substring(0, 1).toUpperCase() + words.substring(1) + " naira only");
            // The narration extra must be non-empty, since its first character is capitalised.
            narrationLabel.setText(narration.substring(0, 1).toUpperCase() + narration.substring(1));
            phoneLabel.setText(phone);
            chargesLabel.setText(charge);
            dateLabel.setText(date);
            transactionIDLabel.setText(transactionID);

            // The record list is hidden for every known type except "power"; a type not listed
            // leaves the phone and charges containers as the layout sets them.
            if (serviceType != null) {
                moreRecord.setVisibility(View.GONE);

                switch (serviceType) {
                    case "bulk":
                    case "transfer":
                    case "cable":
                        phoneContainer.setVisibility(View.GONE);

                        break;
                    case "data":
                    case "airtime":
                    case "BONUS":
                    case "discount":
                        phoneContainer.setVisibility(View.VISIBLE);
                        chargesContainer.setVisibility(View.GONE);
                        break;
                    case "power":
                        phoneContainer.setVisibility(View.GONE);
                        moreRecord.setVisibility(View.VISIBLE);
                        ReceiptDetailsAdapter rp = new ReceiptDetailsAdapter(filteredMoreRecords, ShareReceiptActivity.this);
                        // Orientation 1 is vertical.
                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, 1, false);
                        mLayoutManager.setOrientation(1);
                        moreRecord.setLayoutManager(mLayoutManager);
                        moreRecord.setAdapter(rp);
                        break;
                }
            }


        }
        final ConstraintLayout constraintLayout = layout;

        // The capture runs one second after onCreate, and the layout must have a nonzero size by
        // then for saveViewAsImage to work.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                pd.dismiss();
                // This installs a VM policy with no checks enabled, replacing any earlier policy.
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());

                View shareLyt = constraintLayout;
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("application/pdf");

                Uri screenshotUri = saveAsPdf(shareLyt);
                // When the PDF could not be made, the dialog is already gone and no chooser opens.
                if (screenshotUri == null) {
                    return;
                }

                share.putExtra(Intent.EXTRA_STREAM, screenshotUri);
                // The read grant lets the receiving app open the content URI.
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(share, "Share using"));


            }
        }, 1000);

    }


}
