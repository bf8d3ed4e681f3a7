/*
 * Maps animation progress to an eased value using the curve named by the Easing constant set at
 * construction, which is linear by default. getInterpolation switches on that constant and either
 * computes the curve inline or calls the power, back, bounce and elastic helpers. The in-out
 * variants apply the in curve to the first half of the input and the out curve to the second half,
 * each scaled to half the output range.
 */
package com.c.a.a;

import android.view.animation.Interpolator;

public class EasingInterpolator implements Interpolator {

	private Easing easing;

	public EasingInterpolator() {
		this.easing = Easing.LINEAR;
	}

	public EasingInterpolator(Easing ease) {
		this.easing = ease;
	}

	@Override
	public float getInterpolation(float input) {
		float output = 1.0f;
	       double pi = Math.PI;
	
	       switch (this.easing) 
	       {
	           case LINEAR: 
	               return input;
	               
	           case SINE_IN: 
	               return (float)(1.0 - (double) Math.cos((input * pi) / 2.0));						
	                
	           case SINE_OUT: 
	               return (float)Math.sin((input * pi) / 2.0);
	            
	           case SINE_IN_OUT: 
	               // A half cosine from 0 to 1: input 0 gives -0.5·(1-1) = 0, input 0.5 gives 0.5,
	               // and input 1 gives -0.5·(-1-1) = 1.
	               return (float)( -0.5 * ( Math.cos(pi * input) - 1.0));
	            
	           case QUAD_IN: 
	               return powerIn( input, 2.0);
	            
	           case QUAD_OUT: 
	               return powerOut( input, 2.0);
	            
	           case QUAD_IN_OUT: 
	               return powerInOut(input, 2.0);
	            
	           case CUBIC_IN: 
	               return powerIn(input, 3.0);
	            
	           case CUBIC_OUT: 
	               return powerOut( input, 3.0);
	            
	           case CUBIC_IN_OUT: 
	               return powerInOut( input, 3.0);
	            
	           case QUART_IN: 
	               return powerIn( input, 4.0);
	            
	           case QUART_OUT: 
	               return powerOut( input, 4.0);
	            
	           case QUART_IN_OUT: 
	               return powerInOut( input, 4.0);
	            
	           case QUINT_IN:
	               return powerIn( input, 5.0);
	            
	           case QUINT_OUT:
	               return powerOut( input, 5.0);
	            
	           case QUINT_IN_OUT: 
	               return powerInOut( input, 5.0);
	            
	           case BACK_IN: 
	               // The overshoot constant 1.7 makes the curve dip below 0 first: input 0.5 gives
	               // 0.25·(1.35-1.7) = -0.0875, while input 1 gives exactly 1.
	               return (float)(input * input * ((2.7 * input) - 1.7));
	                
	           case BACK_OUT: 
	               // Shifting the input into [-1, 0] mirrors BACK_IN, so the curve rises past 1
	               // and then settles; input 1 becomes 0 and yields 1.
	               input -= 1;
	               return (float)(input * input * ((2.7 * input) + 1.7)  + 1.0 );
	                
	           case BACK_IN_OUT: 
	        	   return backInOut(input, 1.7f);
	            
	           case EXPO_IN:
	               // Without the zero check, input 0 would give 2^-10 ≈ 0.001 rather than 0.
	               return (input == 0f ? 0f : (float)(Math.pow(2.0, (input - 1.0f) * 10.0f)));
	                
	           case EXPO_OUT: 
	               return (input == 1f ? 1f : (-(float)Math.pow(2.0, -10.0f * input) + 1f));
	                
	           case EXPO_IN_OUT: 
	 
	               if (input == 0) {
	                   return 0.0f;
	               }
	 
	               if (input == 1) {
	                   return 1.0f;
	               }
	 
	               // Dividing by 0.5 doubles the input onto [0, 2], and values below 1 form the
	               // rising half; for example 0.25 becomes 0.5 and gives 2^-5·0.5 ≈ 0.0156.
	               input /= 0.5f; 
	 
	               if (input < 1) {
	                   return (float)Math.pow(2.0, (input - 1.0f) * 10.0f) * 0.5f;
	               } else {
	                   return (-(float)Math.pow(2.0, (input - 1.0f) * -10.0f) + 2.0f) * 0.5f;   
	               }
	                
	           case CIRC_IN: 
	               return (float)-(Math.sqrt(1.0f - input * input) - 1.0);
	                
	           case CIRC_OUT:
	               --input;
	               return (float)Math.sqrt(1.0f - input * input);
	                
	           case CIRC_IN_OUT:
	               input *= 2.0f;
	               if (input < 1.0) {
	                   return (float)(-0.5f * (Math.sqrt(1.0f - input * input) - 1.0));
	               } else {
	                   input -= 2.0f;
	                   return (float)(0.5f * ( Math.sqrt( 1.0f - input * input) + 1.0));
	               }
	                
	           case ELASTIC_IN:
	               return elasticIn( input, 1.0, 0.3);
	                
	           case ELASTIC_OUT: 
	           	return elasticOut( input, 1.0, 0.3);
	                
	           case ELASTIC_IN_OUT:
	               return elasticInOut( input, 1.0, 0.45);
	            
	           case BOUNCE_IN:
	               return bounceIn( input );
	                
	           case BOUNCE_OUT: 
	               return bounceOut( input  );
	                
	           case BOUNCE_IN_OUT:
	               // Each half squeezes one bounce curve into half the output range; input 0.5
	               // gives 0.5·bounceOut(0)+0.5 = 0.5.
	               if (input <  0.5)
	                   return 0.5f * bounceIn( input * 2.0f );
	               return 0.5f * bounceOut(input * 2f - 1f) + 0.5f;		
	       }
	       
		return output;
	}

	private float powerIn( float amount, double exponent ) 
	{
	    return (float)Math.pow(amount, exponent);
	}

	private float powerOut( float amount, double exponent ) 
	{
	    return (float)(1.0 - (double)Math.pow(1.0f - amount, exponent));
	}

	private float powerInOut( float amount, double exponent )
	{
	    // Each half is scaled to half the range; for example exponent 2 with amount 0.75 gives 1 -
	    // (0.5²)/2 = 0.875.
	    if (amount < 1.0 / 2.0) {
	        return (float)(Math.pow( 2 * amount, exponent ) / 2.0);
	    }
	    else {
	        return (float)(1.0 - ((double) Math.abs( Math.pow( 2 - 2 * amount, exponent ) / 2.0 )));
	    }
	}

	private float backInOut(float input, float amount)
	{
	           // With the 1.7 passed in, this gives about 2.59, the overshoot used in both halves.
	           amount *= 1.525;
	           input  *= 2.0f;
	           if (input < 1.0f) {
	               return (float)(0.5f * (input * input * ((amount + 1.0f) * input - amount)));
	           } else {
	               input -= 2.0f;
	               return (float)(0.5f * ((input * input * ((amount + 1.0f) * input + amount)) + 2.0));
	           }
	}

	private float bounceIn(float value)
	{
	    return 1.0f - bounceOut(1.0f - value);
	}

	// Four parabolic segments, each one lower than the previous.
	private float bounceOut(float value)
	{
	   double s = 7.5625;
	   double p = 2.75;
	   double l;
	   
	   // The first parabola reaches 1 at value 1/2.75, since 7.5625/2.75² = 1. Each later parabola
	   // returns to 1 at its end; for example value 1 gives 7.5625·(0.125/2.75)²+0.984375 = 1.
	   if (value < 1f / p) { 
	       l = (s * value * value);
	   } else {
	       if (value < 2f / p) {
	           value -= 1.5f / p;
	           l = (s * value * value + 0.75);
	       } else {
	           if (value < 2.5 / p) {
	               value -= 2.25f / p;
	               l = (s * value * value + 0.9375);
	           } else {
	               value -= 2.625f / p;
	               l = (s * value * value + 0.984375);
	           }
	       }
	   }
	   return (float)   l;
	}

	private float elasticIn( float amount, double A, double P )
	{
	    // The endpoints are returned exactly, which avoids the small nonzero values the
	    // exponential and sine terms would produce.
	    if (amount == 0 || amount == 1) {
	        return amount;
	    }
	    // With A = 1, asin(1) = π/2, so s = P/4, a quarter-period phase offset; an A below 1 makes
	    // asin return NaN.
	    double s = P / (2.0f * Math.PI) * Math.asin (1.0 / A);
	    // The in-place amount -= 1 moves progress onto [-1, 0], so the factor 2^(10·amount) grows
	    // from about 0.001 to 1 and the oscillation swells toward the end.
	    return (float)- (A * Math.pow(2.0, 10.0f * (amount -= 1.0)) * Math.sin( (amount - s) * (2.0f * Math.PI) / P));  
	}

	private float elasticOut(  float amount, double A, double P)
	{
	    if (amount == 0 || amount == 1) {
	        return amount;
	    }
	    
	    double s = P / (2.0 * Math.PI) * Math.asin(1.0 / A);
	    
	    return (float)(A * Math.pow(2.0, -10 * amount) * Math.sin((amount - s) * (2 * Math.PI) / P) + 1.0f);
	}

	private float elasticInOut( float amount, double A, double P )
	{
	    double s = P / (2.0 * Math.PI) * Math.asin (1.0 / A);
	    
	    // Amount is doubled onto [0, 2], and each branch then subtracts 1, so the first half uses
	    // the elasticIn form and the second the elasticOut form, both halved.
	    amount *= 2;
	    if (amount < 1.0) {
	        return (float)(-.5 * (A * Math.pow(2.0, 10.0f * (amount -= 1.0)) *Math.sin((amount - s) * (2.0 * Math.PI) / P)));
	    }
	    return (float)(A * Math.pow(2.0, -10.0f * (amount -= 1.0)) * Math.sin((amount - s) * (2.0 * Math.PI) / P) *.5 + 1.0);
	}

}
