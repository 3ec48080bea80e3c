/*
 * Shows a dialog while an online payment for a DeprecatedOrder is being finished. getContent
 * inflates a phone or tablet layout, shows the logo for the order's payment method code and a
 * support footer, and starts a loop that blinks the status text until setStatusMessage records a
 * result. startPendingModeDelay blocks closing for 30 seconds, then restores a close button that
 * calls close(). Dismissing cancels the activity's request, drops any pending unlock and finishes
 * the activity.
 */
package com.telvinor.android.activity.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.telvinor.android.R;
import com.telvinor.android.TakeawayApplication;
import com.telvinor.android.activity.FinishPaymentActivity;
import com.telvinor.android.common.TextProvider;
import com.telvinor.android.deprecateddata.DeprecatedOrder;
import com.telvinor.android.ext.ContextKt;
import com.telvinor.android.repositories.config.ConfigRepository;
import com.telvinor.android.repositories.config.country.Country;
import com.telvinor.android.ui.widget.TakeawayTextView;

import javax.inject.Inject;

public class FinishPaymentDialog extends TakeawayDialog
{
	public static final String TAG = "FINISH_PAYMENT_DIALOG";
	
	private DeprecatedOrder order;
	private ImageView paymentImage;
	private TakeawayTextView statusHeader;
	private TakeawayTextView statusMessage;
	private ProgressBar progress;
	
	private boolean statusReceived = false;
	private boolean isPendingMode = false;
	
	private TakeawayTextView footer;
	private Handler pendingHandler;
	private Runnable pendingRunnable;
	
	public FinishPaymentDialog(FinishPaymentActivity activity, DeprecatedOrder order, String provider)
	{
		super(activity, provider, true);	
		this.order = order;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Injection runs before control passes to the superclass, so configRepository is set
		// before getContent may read it for the support email.
		TakeawayApplication.getOrderFlowComponent().inject(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected View getContent()
	{
		LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View dialogContent;
		if (ContextKt.isTablet(activity)) {
			dialogContent = layoutInflater.inflate(R.layout.finish_payment_dialog_tablet, null);
		} else {
			dialogContent = layoutInflater.inflate(R.layout.finish_payment_dialog, null);
		}
		paymentImage = (ImageView)dialogContent.findViewById(R.id.paymentLogo);
		statusHeader = (TakeawayTextView)dialogContent.findViewById(R.id.paymentStatusHeader);
		statusHeader.setText(TextProvider.get(DIALOG_TEXT_PROVIDER_CHECKOUT, DIALOG_TEXT_PROVIDER_PAYMENT, "online_status"));
		
		statusMessage = (TakeawayTextView)dialogContent.findViewById(R.id.paymentStatus);
		statusMessage.setText(TextProvider.get(DIALOG_TEXT_PROVIDER_CHECKOUT, DIALOG_TEXT_PROVIDER_PAYMENT, "online_status_one"));

		progress = dialogContent.findViewById(R.id.progress);
		startBlinking();

		footer = (TakeawayTextView)dialogContent.findViewById(R.id.paymentFooter);
		
		
		// Payment method logo and support contact footer
		if(order.getPaymentMethod().length() > 0)
		{
			// There is no default branch, so codes without a case keep whatever image the layout
			// sets.
			switch (Integer.parseInt(order.getPaymentMethod()))
			{
				case 3:
					paymentImage.setImageResource(R.drawable.finish_ideal);
					break;
				case 6:
					paymentImage.setImageResource(R.drawable.finish_creditcard);
					break;
				case 16:
					paymentImage.setImageResource(R.drawable.finish_mrcash);
					break;
				case 18:
					paymentImage.setImageResource(R.drawable.finish_paypal);
					break;
				case 26:
					paymentImage.setImageResource(R.drawable.payment_post_finance_new);
					break;
				case 30:
					paymentImage.setImageResource(R.drawable.ic_google_pay);
					break;
				case 31:
					paymentImage.setImageResource(R.drawable.finish_payu);
					break;
				case 15:
					paymentImage.setImageResource(R.drawable.payment_klarna);
					break;
			}
			
			String defaultMail = activity.getString(R.string.email_address);
			Country country = configRepository.getCountryLiveData().getValue();
			// Uses the country's support address only when a country is loaded and its address is
			// non-empty. Otherwise it falls back to the app's email_address string.
			String mail = (country != null && country.getCustomerSupportEmail().length() > 0) ? country.getCustomerSupportEmail() : defaultMail;
			// The feedback text contains a $email placeholder, which is replaced with the chosen
			// address.
			String checkoutFeedback = TextProvider.get(DIALOG_TEXT_PROVIDER_CHECKOUT, DIALOG_TEXT_PROVIDER_PAYMENT, "feedback").replace("$email", mail);
			footer.setText(checkoutFeedback);
		}
		
		return dialogContent;
	}
	
	/**
	 * Setting statusReceived is what ends the blink loop. The next scheduled tick sees it, forces
	 * the message visible and doesn't schedule another round.
	 */
	public void setStatusMessage(String message)
	{
		progress.setVisibility(View.GONE);
		statusReceived = true;
		statusMessage.setText(message);
		statusMessage.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Each round starts a thread that sleeps 750 ms and then posts a toggle through a Handler
	 * created on the calling thread. The next round starts from inside that posted task, so every
	 * later round runs on the same looper, and the text flips about every 750 ms.
	 */
	private void startBlinking()
	{
		final Handler handler = new Handler();
		
		new Thread(() -> {
			try 
			{
				Thread.sleep(750);
			} 
			catch (Exception e) { }
			
			handler.post(() -> {
				// Stops the loop once the activity is finishing or the dialog is hidden, so no new
				// threads start after it closes.
				if(activity != null && !activity.isFinishing() && FinishPaymentDialog.this.isShowing())
				{
					if(statusMessage.getVisibility() == View.VISIBLE)
					{
						statusMessage.setVisibility(View.INVISIBLE);
					}
					else
					{
						statusMessage.setVisibility(View.VISIBLE);
					}
					
					if(statusReceived)
					{
						statusMessage.setVisibility(View.VISIBLE);
					}
					else
					{
						startBlinking();
					}
				}
			});
		}).start();
	}

	@Override
	public void dismiss()
	{
		super.dismiss();
		
		((FinishPaymentActivity)activity).cancelRequest();
		
		// Both are set only after startPendingModeDelay has run. Removing the callback keeps the
		// delayed unlock from running on a dismissed dialog.
		if(pendingHandler != null && pendingRunnable != null)
		{
			pendingHandler.removeCallbacks(pendingRunnable);
		}
		
		activity.finish();
	}
	
	@Override
	public void close()
	{
		if(isPendingMode)
		{
			Toast.makeText(activity, TextProvider.get(DIALOG_TEXT_PROVIDER_CHECKOUT, DIALOG_TEXT_PROVIDER_PAYMENT, "please_wait"), Toast.LENGTH_LONG).show();
		}
		else
		{
			dismiss();
		}
	}
	
	/**
	 * Shows progress and turns off every way to close the dialog. The close button shows a
	 * please-wait toast instead. After 30000 ms, the runnable re-enables cancelling and points the
	 * button back at close().
	 */
	public void startPendingModeDelay()
	{
		progress.setVisibility(View.VISIBLE);
		
		cancelable = false;
		setCanceledOnTouchOutside(false);
		setCancelable(false);
		
		dialogCloseButton.setOnClickListener(new View.OnClickListener()
		{	
			@Override
			public void onClick(View v)
			{
				Toast.makeText(activity, TextProvider.get(activity, R.string.contact_page, R.string.payment_section, R.string.payment_please_wait), Toast.LENGTH_LONG).show();
			}
		});
		
		
		pendingRunnable = new Runnable()
		{	
			@Override
			public void run()
			{
				cancelable = true;
				setCanceledOnTouchOutside(true);
				setCancelable(true);
				
				dialogCloseButton.setOnClickListener(new View.OnClickListener()
				{	
					@Override
					public void onClick(View v)
					{
						close();
					}
				});
			}
		};
		
		pendingHandler = new Handler();
		pendingHandler.postDelayed(pendingRunnable, 30000);
	}

	@Override
	public String getTag() {
		return TAG;
	}

	public static final String DIALOG_TEXT_PROVIDER_CHECKOUT = "checkout";
	public static final String DIALOG_TEXT_PROVIDER_PAYMENT = "payment";

	@Inject
	protected ConfigRepository configRepository;
}
