/*
 * Chat message menu offering delete, report and block, shown as a title-less dialog. showChatMenu
 * stores the message and listener in static fields before showing, and onCreateView and onClick
 * read them from there, so only one menu's state exists at a time and a newer call replaces it.
 * The rows shown depend first on whether the message is the current user's, then on whether the
 * current user isMember. A tapped row is forwarded to ChatMenuActions and the dialog is dismissed.
 */
package syvivel.labs.crave.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.khittv.khittv.R;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.message.ChatMessage;
import syvivel.labs.crave.gif.UserBlocklist;

public class ChatMenuDialog extends android.support.v4.app.DialogFragment implements View.OnClickListener {

	private static final String TAG = ChatMenuDialog.class.getSimpleName();

	/**
	 * Static, shared by every instance; set only in showChatMenu.
	 */
	private static ChatMenuActions listener;

	/**
	 * Static like listener, so onCreateView needs showChatMenu to have run first.
	 */
	private static ChatMessage chatMessage;

	private View deleteLayout;
	private View blockLayout;
	private View reportLayout;

	private TextView blockText;

	private View deleteSeparator;
	private View blockSeparator;
	private View reportSeparator;

	public static void showChatMenu(ChatMessage chatMessage, android.support.v4.app.FragmentManager fm,
			ChatMenuActions pListener) {
		
		// Shows the menu when the current user isMember or the message's author is not; e.g. a
		// non-member viewer and a member author shows nothing.
		if (isLoggedIn() || !chatMessage.isMember()) {
			listener = pListener;
			ChatMenuDialog.chatMessage = chatMessage;
			ChatMenuDialog dialog = new ChatMenuDialog();
			dialog.show(fm, TAG);
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);

		// Removes the dialog title bar so only the menu rows appear.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		return dialog;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialog_chat_menu, container,false);

		deleteLayout = view.findViewById(R.id.dialog_chat_menu_layout_delete);
		deleteSeparator = view.findViewById(R.id.dialog_chat_menu_view_separator_delete);
		reportLayout = view.findViewById(R.id.dialog_chat_menu_layout_report);
		reportSeparator = view.findViewById(R.id.dialog_chat_menu_view_separator_report);
		blockLayout = view.findViewById(R.id.dialog_chat_menu_layout_block);
		blockSeparator = view.findViewById(R.id.dialog_chat_menu_view_separator_block);
		blockText = (TextView) view.findViewById(R.id.dialog_chat_menu_text_block);

		if (UserBlocklist.getInstance().contains(chatMessage.getUserId())) {
			// "%s" is substituted with String.replace rather than formatting, and the label
			// switches between unblock and block by blocklist membership.
			blockText.setText(getResources().getString(R.string.unblock_x).replace("%s", chatMessage.getFullname()));
		} else {
			blockText.setText(getResources().getString(R.string.block_x).replace("%s", chatMessage.getFullname()));
		}
		
		deleteLayout.setOnClickListener(this);
		reportLayout.setOnClickListener(this);
		blockLayout.setOnClickListener(this);
		
		// The order matters: own messages are checked first, so a member sees only delete on their
		// own messages.
		if (isOwnMessage()) {
			applyOwnMessageMenu();
		} else if (isLoggedIn()){
			applyModeratorMenu();
		} else {
			applyOtherMenu();
		}
		
		return view;
	}
	
	@Override
	public void onClick(View v) {
		// With no listener a tap is ignored and the dialog stays open.
		if (listener != null) {
			switch (v.getId()) {
			case R.id.dialog_chat_menu_layout_delete:
				listener.onDelete(chatMessage);
				break;
			case R.id.dialog_chat_menu_layout_report:
				listener.onReport(chatMessage);
				break;
			case R.id.dialog_chat_menu_layout_block:
				listener.onBlock(chatMessage);
				break;
			}
			dismiss();
		}

	}
	
	private static boolean isOwnMessage() {
		// matches uses the current user's id as a regular expression that must match the whole
		// message user id.
		return chatMessage.getUserId().matches(CraveApplication.getCurrentUser().getUserId());
	}
	
	private static boolean isLoggedIn() {
		return CraveApplication.getCurrentUser().isMember();
	}
	
	private void applyOwnMessageMenu() {
		deleteLayout.setVisibility(View.VISIBLE);
		reportLayout.setVisibility(View.GONE);
		blockLayout.setVisibility(View.GONE);
		
		deleteSeparator.setVisibility(View.GONE);
		reportSeparator.setVisibility(View.GONE);
		blockSeparator.setVisibility(View.GONE);
	}
	
	/**
	 * Shows all three rows with the delete and report separators; the block separator stays
	 * hidden.
	 */
	private void applyModeratorMenu() {
		deleteLayout.setVisibility(View.VISIBLE);
		reportLayout.setVisibility(View.VISIBLE);
		blockLayout.setVisibility(View.VISIBLE);
		
		deleteSeparator.setVisibility(View.VISIBLE);
		reportSeparator.setVisibility(View.VISIBLE);
		blockSeparator.setVisibility(View.GONE);
	}
	
	/**
	 * Report and block only; delete and its separator are hidden.
	 */
	private void applyOtherMenu() {
		deleteLayout.setVisibility(View.GONE);
		reportLayout.setVisibility(View.VISIBLE);
		blockLayout.setVisibility(View.VISIBLE);
		
		deleteSeparator.setVisibility(View.GONE);
		reportSeparator.setVisibility(View.VISIBLE);
		blockSeparator.setVisibility(View.GONE);
	}

	public interface ChatMenuActions {
		void onDelete(ChatMessage chatMessage);
		void onBlock(ChatMessage chatMessage);
		void onReport(ChatMessage chatMessage);
	}
}
