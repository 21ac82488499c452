/*
 * Collects a one-to-five star rating. Tapping star n fills stars 1 to n, empties the rest and
 * stores n in rating. Ratings 1 to 4 switch the dialog to a feedback prompt whose button opens an
 * email chooser with the rating in the subject. Rating 5 switches to the store prompt and also
 * opens the app's store listing at once, the same action as the store button. Each store link
 * tries the store app's scheme first and falls back to the web listing when no activity can handle
 * it.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.app.android.sudokupro.R;

public class RatingDialog extends DialogFragment implements View.OnClickListener {

    public ImageButton firstStar;
    public ImageButton secondStar;
    public ImageButton thirdStar;
    public ImageButton fourthStar;
    public ImageButton fifthStar;

    public TextView titleRatingQuestion;
    public TextView titleRateOnGooglePlay;
    public TextView tellUsWhyTitle;

    public Button rateOnGooglePlayButton;
    public Button tellUsWhyButton;

    /**
     * Stays 0 until a star is tapped and is read only when building the feedback email subject.
     */
    public byte rating = 0;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_fragment_rating, null);
        builder.setView(view);

        firstStar = view.findViewById(R.id.star1);
        secondStar = view.findViewById(R.id.star2);
        thirdStar = view.findViewById(R.id.star3);
        fourthStar = view.findViewById(R.id.star4);
        fifthStar = view.findViewById(R.id.star5);

        titleRatingQuestion = view.findViewById(R.id.title_rating_question);
        titleRateOnGooglePlay = view.findViewById(R.id.title_rate_us_on_google_play);
        tellUsWhyTitle = view.findViewById(R.id.tell_us_why_title);

        rateOnGooglePlayButton = view.findViewById(R.id.rate_on_google_play_button);
        tellUsWhyButton = view.findViewById(R.id.tell_us_why_button);

        firstStar.setOnClickListener(this);
        secondStar.setOnClickListener(this);
        thirdStar.setOnClickListener(this);
        fourthStar.setOnClickListener(this);
        fifthStar.setOnClickListener(this);

        // Lets the user open the store listing again after the automatic attempt made by a
        // five-star tap.
        rateOnGooglePlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try { // Play Store app is installed on this device
                    startActivity(new Intent
                            (Intent.ACTION_VIEW, Uri.parse("market://details?id=com.app.android.sudokupro")));
                } catch (ActivityNotFoundException e) {
                    // Reached when no installed app handles the store scheme link; the same
                    // listing is opened as a web page instead.
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=com.app.android.sudokupro")));
                }
            }
        });

        tellUsWhyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                // ACTION_SENDTO with a bare mailto: data URI narrows the chooser to email apps;
                // the recipient goes in EXTRA_EMAIL rather than in the URI.
                intent.setData(Uri.parse("mailto:"));

                intent.putExtra(Intent.EXTRA_EMAIL,
                        new String[] {"feedback@mail.example"});
                // Pluralises by count: rating 1 gives "1 star review", rating 3 gives "3 stars
                // review", and an untouched rating 0 gives "0 stars review".
                intent.putExtra(Intent.EXTRA_SUBJECT, rating + " star" +
                        ((rating == 1) ? " " : "s ") + "review");
                try {
                    // If no activity can take the chooser intent, the exception is caught and a
                    // toast is shown instead of crashing.
                    startActivity(Intent.createChooser(intent, "Send mail..."));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getActivity(),
                            "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        return builder.create();
    }

    @Override
    public void onClick(View v) {
        // Stars are matched by view equality rather than by id; a click from any other view
        // changes nothing.
        if (v.equals(firstStar)) {
            rating = 1;
            firstStar.setImageResource(R.drawable.ic_star_36dp);
            secondStar.setImageResource(R.drawable.ic_star_border_36dp);
            thirdStar.setImageResource(R.drawable.ic_star_border_36dp);
            fourthStar.setImageResource(R.drawable.ic_star_border_36dp);
            fifthStar.setImageResource(R.drawable.ic_star_border_36dp);

            // Ratings 1 to 4 share showFeedbackPrompt, so only the star images and stored rating
            // differ between these branches.
            showFeedbackPrompt();
        } else if (v.equals(secondStar)) {
            rating = 2;
            firstStar.setImageResource(R.drawable.ic_star_36dp);
            secondStar.setImageResource(R.drawable.ic_star_36dp);
            thirdStar.setImageResource(R.drawable.ic_star_border_36dp);
            fourthStar.setImageResource(R.drawable.ic_star_border_36dp);
            fifthStar.setImageResource(R.drawable.ic_star_border_36dp);

            showFeedbackPrompt();
        } else if (v.equals(thirdStar)) {
            rating = 3;
            firstStar.setImageResource(R.drawable.ic_star_36dp);
            secondStar.setImageResource(R.drawable.ic_star_36dp);
            thirdStar.setImageResource(R.drawable.ic_star_36dp);
            fourthStar.setImageResource(R.drawable.ic_star_border_36dp);
            fifthStar.setImageResource(R.drawable.ic_star_border_36dp);

            showFeedbackPrompt();
        } else if (v.equals(fourthStar)) {
            rating = 4;
            firstStar.setImageResource(R.drawable.ic_star_36dp);
            secondStar.setImageResource(R.drawable.ic_star_36dp);
            thirdStar.setImageResource(R.drawable.ic_star_36dp);
            fourthStar.setImageResource(R.drawable.ic_star_36dp);
            fifthStar.setImageResource(R.drawable.ic_star_border_36dp);

            showFeedbackPrompt();
        } else if (v.equals(fifthStar)) {
            rating = 5;
            firstStar.setImageResource(R.drawable.ic_star_36dp);
            secondStar.setImageResource(R.drawable.ic_star_36dp);
            thirdStar.setImageResource(R.drawable.ic_star_36dp);
            fourthStar.setImageResource(R.drawable.ic_star_36dp);
            fifthStar.setImageResource(R.drawable.ic_star_36dp);

            // Rating 5 does not call showFeedbackPrompt; it hides the question and feedback views
            // itself and shows the store prompt.
            titleRatingQuestion.setVisibility(View.GONE);
            tellUsWhyTitle.setVisibility(View.GONE);
            tellUsWhyButton.setVisibility(View.GONE);

            titleRateOnGooglePlay.setVisibility(View.VISIBLE);
            rateOnGooglePlayButton.setVisibility(View.VISIBLE);

            // Opens the listing straight away, so a five-star tap both updates the dialog and
            // leaves for the store.
            try { // Play Store app is installed on this device
                startActivity(new Intent
                        (Intent.ACTION_VIEW, Uri.parse("market://details?id=com.app.android.sudokupro")));
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.app.android.sudokupro")));
            }
        }
    }

    /**
     * Hides the question and store views and shows the feedback title and button; star images and
     * rating are left as onClick set them.
     */
    public final void showFeedbackPrompt() {
        titleRatingQuestion.setVisibility(View.GONE);
        titleRateOnGooglePlay.setVisibility(View.GONE);
        rateOnGooglePlayButton.setVisibility(View.GONE);

        tellUsWhyTitle.setVisibility(View.VISIBLE);
        tellUsWhyButton.setVisibility(View.VISIBLE);
    }
}
