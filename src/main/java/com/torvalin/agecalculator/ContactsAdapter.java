/*
 * Binds a list of Contact items to RecyclerView rows, showing each item's name and wiring three
 * image buttons. One button copies the shown text to the clipboard; the other two open a share
 * chooser with that text plus a store link. Every button click logs to Amplitude and Flurry and
 * tags a Flurry event with the item's isOnline value under Position. onCreateViewHolder stores the
 * Context in a field, and the click handlers set in onBindViewHolder use it, so binding relies on
 * a holder having been created first.
 */
package com.torvalin.agecalculator;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.amplitude.api.Amplitude;
import com.facebook.appevents.AppEventsLogger;
import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

// Adapter for the greetings list
public class ContactsAdapter extends RecyclerView.Adapter<ContactsAdapter.ViewHolder> {

	public interface OnItemClickListener {
		void onItemClick(View itemView, int position);
		void onShareClick(int position);
	}

	private OnItemClickListener listener;

	// Set the listener
	public void setOnItemClickListener(OnItemClickListener listener) {
		this.listener = listener;
	}




	public class ViewHolder extends RecyclerView.ViewHolder
			implements View.OnClickListener{
		public TextView nameTextView;
		public ImageView messageButton;
		public ImageView shareButton;
		public ImageView whatsappButton;
		public ImageView rankButton;


		public ViewHolder(View itemView) {
			super(itemView);
			nameTextView = (TextView) itemView.findViewById(R.id.LABEL3);
			messageButton = (ImageView) itemView.findViewById(R.id.IMAGE_VIEW_Copy);
			shareButton = (ImageView) itemView.findViewById(R.id.IMAGE_VIEW_Share);
			whatsappButton = (ImageView) itemView.findViewById(R.id.IMAGE_VIEW_Whatsapp);

			itemView.setOnClickListener(this);

		}

		@Override
		public void onClick(View view){
		}


	}

	// Store a member variable for the contacts
	private List<Contact> mContacts;
	// Store the context for easy access
	private Context context;

	/**
	 * Replaced on every onCreateViewHolder call with a new logger for that parent's context.
	 */
	AppEventsLogger logger;

	// Pass in the contact list into the constructor
	public ContactsAdapter(List<Contact> contacts) {
		mContacts = contacts;
	}

	// Usually involves inflating a layout from XML and returning the holder
	@Override
	public ContactsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Kept in a field because the click handlers bound later need it for the clipboard
		// service, toasts and starting activities. Each new holder overwrites it with its own
		// parent's context.
		context = parent.getContext();
		LayoutInflater inflater = LayoutInflater.from(context);
		logger=AppEventsLogger.newLogger(context);

		// Inflate the custom layout
		View contactView = inflater.inflate(R.layout.trending_line_item, parent, false);

		// Return a new holder instance
		ContactsAdapter.ViewHolder viewHolder = new ContactsAdapter.ViewHolder(contactView);
		return viewHolder;
	}

	// Involves populating data into the item through holder
	@Override
	public void onBindViewHolder(ContactsAdapter.ViewHolder viewHolder, final int position) {
		// Get the data model based on position
		final Contact contact = mContacts.get(position);

		// Set item views based on your views and data model
		final TextView textView = viewHolder.nameTextView;
		textView.setText(contact.getName());

		final ImageView messageButton = viewHolder.messageButton;
		final ImageView shareButton = viewHolder.shareButton;
		final ImageView rankButton = viewHolder.rankButton;
		final ImageView whatsappButton = viewHolder.whatsappButton;

		// A one-element array lets the anonymous listeners write a value, since the locals they
		// capture must be effectively final. All three listeners of a row share this slot, and
		// each one overwrites it before reading it.
		final String[] nickname = new String[1];

		messageButton.setOnClickListener (new View.OnClickListener() {
			private final String TAG = getClass().getName();
			@Override
			public void onClick(View v) {
				ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
				// Read from the TextView at click time rather than from contact, so it copies
				// whatever the row currently shows.
				nickname[0] = String.valueOf(textView.getText());
				ClipData clip = ClipData.newPlainText("Nickname", nickname[0]);
				clipboard.setPrimaryClip(clip);

				JSONObject Copied = new JSONObject();
				// With a fixed key and a string value this put does not fail, so the catch only
				// prints and logging still goes ahead.
				try {
					Copied.put("Type", "Copy");
				} catch (JSONException e) {
					System.err.println("Invalid JSON");
					e.printStackTrace();
				}
				// All three buttons send this same Amplitude event name and differ only in Type.
				// The share and WhatsApp buttons both send Share, so only their Flurry events,
				// Greeting - Share and Greeting - Whatsapp, tell them apart.
				Amplitude.getInstance().logEvent("Greeting - Success", Copied);
				FlurryAgent.logEvent("Greeting - Copy");
				FlurryAgent.logEvent("Greeting - Success");
				FlurryAgent.logEvent("Success");

				Map<String, String> params = new HashMap<String, String>();
				// Position carries contact.isOnline(), which has to return a String to fit this
				// map; the adapter position is not what is logged.
				params.put("Position", contact.isOnline());
				FlurryAgent.logEvent("Greeting", params);

				Log.d(TAG, "Greeting - " + contact.isOnline());

				// The copied text is appended straight after the greeting_copied resource string,
				// with no separator added here.
				Toast.makeText(context, context.getResources().getString(R.string.greeting_copied)+nickname[0], Toast.LENGTH_SHORT).show();

			}
		});

		shareButton.setOnClickListener (new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				nickname[0] = String.valueOf(textView.getText());

				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				// The text, then three line breaks, then the store link: a greeting Happy birthday
				// is shared as Happy birthday, three blank-line breaks, then via- and the link.
				String shareBody = nickname[0]+"\n\n\n via- https://play.google.com/store/apps/details?id=com.torvalin.agecalculator";
				sharingIntent.setType("text/plain");
				sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
				// ACTION_SEND with type text/plain and EXTRA_TEXT lets the chooser list apps that
				// accept shared text; the empty string gives the chooser no title.
				context.startActivity(Intent.createChooser(sharingIntent, ""));

				JSONObject Copied = new JSONObject();
				try {
					Copied.put("Type", "Share");
				} catch (JSONException e) {
					System.err.println("Invalid JSON");
					e.printStackTrace();
				}
				Amplitude.getInstance().logEvent("Greeting - Success", Copied);
				FlurryAgent.logEvent("Greeting - Share");
				FlurryAgent.logEvent("Greeting - Success");
				FlurryAgent.logEvent("Success");

				Map<String, String> params = new HashMap<String, String>();
				params.put("Position", contact.isOnline());
				FlurryAgent.logEvent("Greeting", params);
			}
		});

		whatsappButton.setOnClickListener (new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				nickname[0] = String.valueOf(textView.getText());
				// Builds the same intent as the share button. It names no target package, so the
				// chooser lists every app that accepts text.
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				String shareBody = nickname[0]+"\n\n\n via- https://play.google.com/store/apps/details?id=com.torvalin.agecalculator";
				sharingIntent.setType("text/plain");
				sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
				context.startActivity(Intent.createChooser(sharingIntent, ""));

				JSONObject Copied = new JSONObject();
				try {
					Copied.put("Type", "Share");
				} catch (JSONException e) {
					System.err.println("Invalid JSON");
					e.printStackTrace();
				}
				Amplitude.getInstance().logEvent("Greeting - Success", Copied);
				FlurryAgent.logEvent("Greeting - Whatsapp");
				FlurryAgent.logEvent("Greeting - Success");
				FlurryAgent.logEvent("Success");

				Map<String, String> params = new HashMap<String, String>();
				params.put("Position", contact.isOnline());
				FlurryAgent.logEvent("Greeting", params);

			}
		});
	}

	// Return the total count of items
	@Override
	public int getItemCount() {
		// mContacts holds the list passed to the constructor by reference, so later changes to
		// that list are counted here once the RecyclerView is notified of them.
		return mContacts.size();
	}

}
