/*
 * Full-screen, portrait image viewer that pages through the URLs in the ImgUrls extra. Optional
 * names give the titles, and optional per-image referer headers go with each request. initView
 * reads the extras and builds the top and bottom bars; initData, which relies on imgUrls and pager
 * set there, then attaches a PagerAdapter whose Glide-loaded PhotoViews toggle the bars on tap.
 * Download runs ImageDownloadTask on RequestManager, which posts the bitmap, or a failure, to the
 * handler for saving on the main thread.
 */
package com.zaltevex.corelibrary.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.zaltevex.corelibrary.R;
import com.zaltevex.corelibrary.activities.base.BaseActivity;
import com.zaltevex.corelibrary.ui.im.jmessage.ViewPagerFixed;

import unnamed.IconSpan;
import unnamed.RequestManager;
import unnamed.ResourceUtils;
import unnamed.ShareImageUtils;
import unnamed.ShareUtils;
import unnamed.ToastUtils;
import unnamed.ViewAnimator;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.load.model.LazyHeaders;

/**
 * 
 * 
 * 全屏图片浏览类
 * 
 */
public class FullScreenPicActivity extends BaseActivity implements
		ViewPager.OnPageChangeListener {

	private ViewPagerFixed pager;
	/**
	 * Image URLs, one per page. Their count sets both the adapter's page count and the total
	 * label.
	 */
	private String[] imgUrls;
	/**
	 * The page to open on, or -1 when the initPosition extra is absent.
	 */
	private int initPosition;
	/**
	 * Optional titles parallel to imgUrls, indexed by page position. They also serve as file names
	 * when saving.
	 */
	private String[] imgNames;
	/**
	 * Optional referer values parallel to imgUrls; when present, each request carries the value at
	 * the same index as a referer header.
	 */
	private String[] imgReferers;
	private LinearLayout backLayout;
	private TextView titleView;
	private TextView totalCountView;
	private TextView currentPosView;
	private TextView downloadView;
	private TextView shareView;
	PagerAdapter adapter;

	/**
	 * Container that holds both bars, so a tap on an image hides or shows them together.
	 */
	private ViewGroup contentView;

	// 图片的头和底部的view是否可见
	private boolean barsVisible = true;

	public void initData() {
		adapter = new PagerAdapter() {

			@Override
			public void destroyItem(ViewGroup container, int position,
					Object object) {
				((ViewPager) container).removeView((View) object);
			}

			@Override
			public int getCount() {
				return imgUrls.length;
			}

			@Override
			public Object instantiateItem(ViewGroup container,
					final int position) {
				// A new PhotoView is built for each page and removed again in destroyItem, so a
				// page is rebuilt when the pager comes back to it.
				final PhotoView photoView = new PhotoView(context);
				photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
				photoView.enable();
				photoView.setOnClickListener(new OnClickListener() {											// PhotoView 提供了OnClickListener接口可以直接设置
					@Override
					public void onClick(View v) {
						// Each tap flips barsVisible and animates the bars the other way, so taps
						// alternate between hiding and showing.
						if (barsVisible) {
							ViewAnimator.hide(contentView, 300, 1f);
							barsVisible = false;
						} else {
							ViewAnimator.show(contentView, 300, 1f);
							barsVisible = true;
						}
					}
				});

                //Glide 提供的方法
				if (imgUrls != null) {
					// With no URLs, the view is returned without being added to the container, so
					// the page stays blank.
					if (imgUrls.length != 0) {
						//设置有Header信息
						GlideUrl imageUrl = null;
						// Headers are added only when the imgUrlReferers extra exists; in that
						// case imgReferers must be at least as long as imgUrls.
						if (imgReferers == null) {
							imageUrl = new GlideUrl(imgUrls[position]);
						}else {
							Headers headers = new LazyHeaders.Builder()
									.addHeader("referer", imgReferers[position]).build();

							imageUrl = new GlideUrl(imgUrls[position], headers);
						}
						Glide.with(context).load(imageUrl)
								.apply(new RequestOptions()
										.placeholder(R.drawable.default_icon)
										.error(R.drawable.default_icon))
								.into(photoView);
						container.addView(photoView);
					}
				}

				return photoView;
			}

			@Override
			public boolean isViewFromObject(View arg0, Object arg1) {
				// Each page's key object is its PhotoView itself, so the match is a plain identity
				// check.
				return arg0 == arg1;
			}
		};

		pager.setAdapter(adapter);
		pager.addOnPageChangeListener(this);

		// Without an initPosition extra the pager stays on page 0.
		if (initPosition != -1) {
			pager.setCurrentItem(initPosition);
		}
	}

	@Override
	public void initTitleBar() {
	}

	@Override
	public void initView() {
		// 无title的代码设置
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// requestWindowFeature must come before setContentView, which is called further down.
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
				LayoutParams.FLAG_FULLSCREEN);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		this.imgUrls = getIntent().getExtras().getStringArray("ImgUrls");
		this.imgNames = getIntent().getExtras().getStringArray("ImgNames");
		this.initPosition = getIntent().getExtras().getInt("initPosition", -1);
		this.imgReferers = getIntent().getExtras().getStringArray("imgUrlReferers");
		setContentView(R.layout.activity_full_screen_pic);
		pager = (ViewPagerFixed) findViewById(R.id.full_screen_pic_pager);

		this.contentView = (ViewGroup) findViewById(R.id.top_and_bottom_content_rl);

		this.backLayout = (LinearLayout) findViewById(R.id.iv_back_ll);
		this.titleView = (TextView) findViewById(R.id.pic_title);
		this.totalCountView = (TextView) findViewById(R.id.total_pic_count);
		this.currentPosView = (TextView) findViewById(R.id.current_pic_pos);
		this.downloadView = (TextView) findViewById(R.id.download_pic);
		this.shareView = (TextView) findViewById(R.id.share_pic);

        backLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

		if (this.imgNames != null) {
			if (this.imgNames.length != 0) {
				this.titleView.setText(this.imgNames[0]);
			} else {
				this.titleView.setText("");
			}
		} else {
			this.titleView.setText("");
		}

		// Labels read as current/total. For example, with 5 URLs the total shows "/5" and the
		// current label starts at "1".
		this.totalCountView.setText("/" + this.imgUrls.length);

		this.currentPosView.setText("1");

		IconSpan downLoadSpan = new IconSpan(this, R.drawable.download_small);
		SpannableString spanText = new SpannableString("[icon] "+ResourceUtils.getString(R.string.download));
		// The span covers characters 0 to 6, exactly the "[icon]" placeholder, so the drawable
		// replaces that text while the space and label stay visible.
		spanText.setSpan(downLoadSpan, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		this.downloadView.setText(spanText);

		this.downloadView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Downloads the page now shown. The bitmap is fetched on RequestManager, and the
				// toast only confirms the download has started.
				int currentPosition = pager.getCurrentItem();
				final String picUrl = imgUrls[currentPosition];

				ImageDownloadTask task = new ImageDownloadTask(picUrl);
				RequestManager.getInstance().execute(task);
				ToastUtils.showToast(context,ResourceUtils.getString(R.string.pic_download));
			}
		});

		IconSpan shareSpan = new IconSpan(this, R.drawable.share);
		spanText = new SpannableString("[icon] "+ ResourceUtils.getString(R.string.share));
		spanText.setSpan(shareSpan, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		this.shareView.setText(spanText);

		this.shareView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				int currentPosition = pager.getCurrentItem();
				final String picUrl = imgUrls[currentPosition];
				ShareImageUtils.shareImage(picUrl, FullScreenPicActivity.this);
			}
		});
	}
	
	/**
	 * Loads the bitmap for one URL and reports to the activity's handler: what 1 with the bitmap
	 * on success, what 0 when the load returns null.
	 */
	public class ImageDownloadTask implements Runnable{

		private String imageUrl;
		
		public ImageDownloadTask(String imageUrl) {
			this.imageUrl = imageUrl;
		}

		@Override
		public void run() {

			Bitmap pic = ShareUtils.loadBitmap(imageUrl);
			
			if (pic != null) {
				Message msg = new Message();
				msg.what = 1;
				msg.obj = pic;
				handler.sendMessage(msg);
			}else {
				Message msg = new Message();
				msg.what = 0;
				handler.sendMessage(msg);
			}
			
		}
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent calls see the new extras. Pages and labels
		// that are already built are left as they are.
		setIntent(intent);
	}


	public void onPageScrollStateChanged(int arg0) {

	}

	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	/**
	 * Keeps the labels in step with the page: the title comes from imgNames at that index, and the
	 * position is one-based, e.g. index 2 shows "3".
	 */
	public void onPageSelected(int arg0) {

		if (imgNames != null) {
			titleView.setText(imgNames[arg0]);
		}
		currentPosView.setText(String.valueOf(arg0 + 1));
	}

	/**
	 * The activity itself, used by the adapter and the handler for Glide, toasts and saving.
	 */
	private Context context = this;

	/**
	 * Created while the activity is constructed, so it uses that thread's looper and messages from
	 * ImageDownloadTask are handled there instead of on the worker thread.
	 */
	private Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {

			switch (msg.what) {
			case 0:
				Toast.makeText(context, ResourceUtils.getString(R.string.pic_download_fail), Toast.LENGTH_SHORT).show();
				break;
			case 1:
				Bitmap bmp = (Bitmap) msg.obj;
				if (imgNames != null) {
					// The file takes the title of the page shown when the message is handled;
					// without titles the current time in milliseconds is used.
					ShareUtils.saveBitmap(context,bmp, imgNames[pager.getCurrentItem()]);
				} else {
					ShareUtils.saveBitmap(context,bmp, String.valueOf(System.currentTimeMillis()));
				}
				break;

			default:
				break;
			}

			// Returning false lets the Handler's own handleMessage run after this callback.
			return false;
		}
	});
}
